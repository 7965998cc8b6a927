/*
 * Client for a remote VM control service reached over REST. Each public method builds a resource
 * path from the constants below and fills any %s placeholders, mostly with a VM id. It then sends
 * a GET or PUT through the get and put methods inherited from RestClient, usually passing a
 * Jackson TypeReference that names the expected result type. Lifecycle commands such as start and
 * stop all go through runCommandOnVM, which wraps the command word in a VMControl body. Many calls
 * repeat their request once when the first attempt fails with status 500 and rethrow any other
 * status at once. The class adds no fields beyond static constants and loggers.
 */
package com.dalralin.rest.ctl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.dalralin.rest.RestClient;
import com.dalralin.rest.RestException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import mazz.i18n.LoggerFactory;

import org.apache.log4j.Logger;

public class VBoxClient 
	extends RestClient {
	
	protected final static mazz.i18n.Logger logger = LoggerFactory.getLogger( VBoxClient.class );
	/**
	 * Every log call in this class goes through this log4j logger: debug level for the request
	 * lines, trace level for option maps and command output.
	 */
	protected final static Logger debug = Logger.getLogger( VBoxClient.class );
	
	/**
	 * Returned by getNameSpace; the paths below are relative and do not carry this value
	 * themselves.
	 */
	private static final String NAMESPACE = "/vbox";
	
	protected static final String LIST_VMS_PATH = "/vms";
	/**
	 * Paths containing %s are completed with String.format. SHOW_VM_INFO_PATH takes the id first
	 * and then the machine-readable flag.
	 */
	protected static final String CONTROL_VM_PATH = "/%s/control";
	protected static final String MODIFY_VM_PATH = "/%s/modify";
	protected static final String IMPORT_VM_PATH = "/import";
	protected static final String LIST_VM_ATTRS_PATH = "/%s/attributes";
	protected static final String LIST_ALL_VM_ATTRS_PATH = "/attributes";
	protected static final String SHOW_VM_INFO_PATH = "/%s/showvminfo/%s";
	protected static final String REGISTER_VM_PATH = "/register";
	protected static final String MODIFY_GENERIC_VM_PATH = "/modifygeneric";
	protected static final String CREATE_HD_PATH = "/hd/create";
	protected static final String STORAGE_CTL_PATH = "/storage/ctl";
	protected static final String STORAGE_ATTACH_PATH = "/storage/attach";
        protected static final String GET_ALL_DATA_PATH = "/%s/getalldata";
        protected static final String SET_ALL_DATA_PATH = "/%s/setalldata";
	protected static final String GET_DATA_PATH = "/%s/getdata";
	protected static final String SET_DATA_PATH = "/%s/setdata";

	protected static final String GET_SECURE_CONSOLE_PATH = "/%s/console";
	
	protected static final String GET_ALL_GUEST_PROPERTIES = "/%s/getallguestproperties";

        protected static final String VERIFICATION_SCREENSHOT = "/%s/getVerificationScreenshot/";
        protected static final String SCREENSHOT = "/%s/getScreenshot/";

	protected static final String LIST_ISOS = "/isos";
	
	/**
	 * Command words that runCommandOnVM places in a VMControl body; controlVM lets a caller send
	 * any other string instead.
	 */
	protected static final String START_COMMAND = "start";
	protected static final String STOP_COMMAND = "stop";
        protected static final String PAUSE_COMMAND = "pause";
        protected static final String RESET_COMMAND = "reset";
        protected static final String RESUME_COMMAND = "resume";
        protected static final String SAVE_STATE_COMMAND = "savestate";
        protected static final String DELETE_COMMAND = "delete";
	
	public VBoxClient( String serviceURL, boolean isCloudSBM ) {
		super( serviceURL, isCloudSBM );
	}

	
	public List<VMInfo> listVMs() throws RestException {
		debug.debug( "VBoxClient: listVMs: Requesting VM list from CTL (" + LIST_VMS_PATH + ")" );
		// The anonymous TypeReference subclass keeps the generic List<VMInfo> type at runtime, so
		// Jackson can build a typed list.
		return get( LIST_VMS_PATH, new TypeReference<List<VMInfo>>() {} ).getResultObject();
	}
	
	public List<DVDInfo> listISOs() throws RestException {
		debug.debug( "VBoxClient: listISOs: Requesting ISO list from CTL (" + LIST_ISOS + ")" );
		return get( LIST_ISOS, new TypeReference<List<DVDInfo>>() {} ).getResultObject();
	}
	
	public void startVM( String vmId )  throws RestException {
		runCommandOnVM( vmId, START_COMMAND );
	}
	
	public void stopVM( String vmId )  throws RestException {
		runCommandOnVM( vmId, STOP_COMMAND );
	}

        public void pauseVM( String vmId )  throws RestException {
                runCommandOnVM( vmId, PAUSE_COMMAND );
        }

        public void resumeVM( String vmId )  throws RestException {
                runCommandOnVM( vmId, RESUME_COMMAND );
        }

        public void resetVM( String vmId )  throws RestException {
                runCommandOnVM( vmId, RESET_COMMAND );
        }

        public void saveStateVM( String vmId )  throws RestException {
                runCommandOnVM( vmId, SAVE_STATE_COMMAND );
        }

        public void deleteVM( String vmId )  throws RestException {
                runCommandOnVM( vmId, DELETE_COMMAND );
        }
	
	/**
	 * Passes controlString through unchanged, so it must be a command the service accepts; it is
	 * not checked against the command constants here.
	 */
	public void controlVM( String vmId, String controlString )  throws RestException {
		runCommandOnVM( vmId, controlString );
	}
	
	public String registerVM( String name, String baseFolder, boolean register )  throws RestException {
		debug.debug( "VBoxClient: createVM: Sending VM create to CTL: name: " + name + "; base folder: " + baseFolder + "; register: " + register );
		// The VMCreate body carries the name, base folder and register flag, and the response is
		// read as a plain String.
		return put( REGISTER_VM_PATH, new VMCreate( name, baseFolder, register ), new TypeReference<String>() {} ).getResultObject();
	}
	
	public void modifyVM( String name, Map<String,String> modifyProperties ) throws RestException {
		debug.debug( "VBoxClient: modifyVM: Sending VM modify to CTL for VM id '" + name + "'" );
		if ( debug.isTraceEnabled() ) traceMethodOptions( "modifyVM", modifyProperties );
		// On a 500 from the first PUT, the identical request is sent exactly once more, and any
		// exception from that repeat propagates. Any other status is rethrown unchanged. For
		// example, a 500 followed by success returns normally, while a 404 fails at once.
		try {
	        put( MODIFY_GENERIC_VM_PATH,  new GenericVmModify( name, modifyProperties ) );
		} catch ( RestException e ) {
			if ( e.getResposnseCode() != 500 ) {
				throw e;
			} else {
				put( MODIFY_GENERIC_VM_PATH,  new GenericVmModify( name, modifyProperties ) );
			}
		}
	}
	
	public void importVM( String ovfPath )  throws RestException {
		String methodURL = String.format( IMPORT_VM_PATH );
		debug.debug( "VBoxClient: importVM: Sending import OVF file request to CTL (" + methodURL + "): for path: " + ovfPath );
		put( methodURL, new VMImport( ovfPath ), new TypeReference<Object>() {} );
	}
	
	public void runCommandOnVM( String vmId, String command ) throws RestException {
		try {
	                // The id is URL-encoded as UTF-8 before it goes into the path, so an id with
	                // spaces or slashes stays one path segment; for example, 'my vm' becomes
	                // /my+vm/control.
	                String methodURL = String.format( CONTROL_VM_PATH, URLEncoder.encode( vmId, "UTF-8" ) );
	                debug.debug( "VBoxClient: runCommandOnVM: Sending VM command to CTL (" + methodURL + "): '" + command + "' command for VM id '" + vmId + "'" );
	                // This is the same single retry on 500 as in modifyVM; the seven named command
	                // methods and controlVM all get it through this method.
	                try {
	                    put( methodURL, new VMControl( command ), new TypeReference<Object>() {} );
	                } catch ( RestException e ) {
	                        if ( e.getResposnseCode() != 500 ) {
	                                throw e;
	                        } else {
	                            put( methodURL, new VMControl( command ), new TypeReference<Object>() {} );
	                        }
	                }
		} catch ( UnsupportedEncodingException e ) {
			// This won't happen
			e.printStackTrace();
		}
	}
	
	/**
	 * Unlike the data calls further down, this method makes no retry.
	 */
	public Map<String, Map<String,String>> getAllVmAttributes() throws RestException {
		debug.debug( "VBoxClient: getAllVmAttributes: Sending get all VM attributes request to CTL (" + LIST_ALL_VM_ATTRS_PATH + ")" );
		return get( LIST_ALL_VM_ATTRS_PATH, new TypeReference<Map<String, Map<String,String>>>() {} ).getResultObject();
	}

	public Map<String, String> getVmAttributes( String vmId ) throws RestException {
		String methodURL = String.format( LIST_VM_ATTRS_PATH, vmId );
		debug.debug( "VBoxClient: getVmAttributes: Sending get VM attributes request to CTL (" + methodURL + ") for VM id '" + vmId + "'" );
		// The read is issued as a PUT with a null body and returns the attribute map for the one
		// VM.
		return put( methodURL, null, new TypeReference<Map<String,String>>() {} ).getResultObject();
	}
	
	public String getShowVmInfoOutput( String vmId ) throws RestException {
		// Defaults to the human-readable form, that is, machineReadable false.
		return getShowVmInfoOutput( vmId, false );
	}
	
	public String getShowVmInfoOutput( String vmId, boolean machineReadable ) throws RestException {
		// With vmId 'vm1' and machineReadable true, the path becomes /vm1/showvminfo/true.
		String methodURL = String.format( SHOW_VM_INFO_PATH, vmId, Boolean.toString( machineReadable ) );
		debug.debug( "VBoxClient: getShowVmInfoOutput: Sending get showvminfo output request to CTL (" + methodURL + ") for VM id '" + vmId + "'" );
		String output = get( methodURL, new TypeReference<String>() {} ).getResultObject();
		// The full output is logged only when trace is enabled; the request line above logs at
		// debug.
		debug.trace( "VBoxClient: getShowVmInfoOutput: Received showminfo output: \n" + output );
		return output;
	}
	
	public void createHD (String filename, Long sizeInMb, String format ) throws RestException {
		debug.debug( "VBoxClient: createHD: Sending create HD request to CTL (" + CREATE_HD_PATH + "): filename: " + filename + "; size in MB: " + sizeInMb + "; format: " + format );
		// Sends the file name, size in MB and format in one CreateHD body through the two-argument
		// put, with no result type and no retry.
		put( CREATE_HD_PATH, new CreateHD( filename, sizeInMb, format ) );
	}
	
	public void storageCtl( String vmId, Map<String,String> args ) throws RestException {
		debug.debug( "VBoxClient: storageCtl: Sending storage controller request to CTL (" + STORAGE_CTL_PATH + ") for VM id '" + vmId + "'" );
		if ( debug.isTraceEnabled() ) traceMethodOptions( "storageCtl", args );
		// The VM id and the argument map travel together in a VmIdArgumentMap body; on a 500, the
		// same body is sent once more.
		try {
			put( STORAGE_CTL_PATH, new VmIdArgumentMap( vmId, args ) );
		} catch ( RestException e ) {
			if ( e.getResposnseCode() != 500 ) {
				throw e;
			} else {
				put( STORAGE_CTL_PATH, new VmIdArgumentMap( vmId, args ) );
			}	
		}
	}
	
	public void storageAttach( String vmId, Map<String,String> args ) throws RestException {
		debug.debug( "VBoxClient: storageAttach: Sending storage attach request to CTL (" + STORAGE_ATTACH_PATH + ") for VM id '" + vmId + "'" );
		if ( debug.isTraceEnabled() ) traceMethodOptions( "storageAttach", args );
		// Uses the same body shape and the same one-time 500 retry as storageCtl, but against the
		// attach path.
		try {
			put( STORAGE_ATTACH_PATH, new VmIdArgumentMap( vmId, args ) );
		} catch ( RestException e ) {
			if ( e.getResposnseCode() != 500 ) {
				throw e;
			} else {
				put( STORAGE_ATTACH_PATH, new VmIdArgumentMap( vmId, args ) );
			}	
		}
	}

   /* Get VM Data for the given vmID */
   public String getVmData( String vmId, String key ) throws RestException {
        String methodURL = String.format( GET_DATA_PATH, vmId );
        debug.debug( "VBoxClient: getVmData: Sending get VM data request to CTL (" + methodURL + ") for VM id '" + vmId + "'; key: " + key );
        // The key alone is the PUT body, and the value comes back as a String. After a 500, one
        // more identical PUT is made and its result or exception is what the caller sees; other
        // statuses are rethrown.
        try {
            return put( methodURL, key, new TypeReference<String>() {} ).getResultObject();
        } catch ( RestException e ) {
            if(e.getResposnseCode() == 500 ) {
                    return put(methodURL, key, new TypeReference<String>() {} ).getResultObject();        
            } 
            throw e;
        }
   }

   /* SET VM Data for the given vmID */
   public void setVmData(String vmId, String key, String value ) throws RestException {
        String methodURL = String.format( SET_DATA_PATH, vmId );
        debug.debug( "VBoxClient: setVmData: Sending set VM data request to CTL (" + methodURL + ") for VM id '" + vmId + "'; key: " + key + "; value: " + value );
        
        try {
             // Key and value are sent together in a VmExtraData body, and a second put is made
             // only after a 500.
             put(methodURL, new VmExtraData( key, value ) );
        } catch(RestException e) {
            if( e.getResposnseCode() != 500) {
                throw e;
            }else {
                put( methodURL, new VmExtraData( key, value ) );
            }
        }
   }
   
   /* GET ALL VM DATA */
   public Map<String, String> getAllVmData( String vmId ) throws RestException {
        String methodURL = String.format( GET_ALL_DATA_PATH, vmId );
        debug.debug( "VBoxClient: getVmData: Sending get VM data request to CTL (" + methodURL + ") for VM id '" + vmId + "'" );
        // Reads through GET rather than the PUT used by getVmData; one extra GET is attempted
        // after a 500.
        try {
            return get( methodURL , new TypeReference<Map<String,String>>() {} ).getResultObject();
        } catch ( RestException e ) {
                if ( e.getResposnseCode() == 500 ) {
                    return get( methodURL, new TypeReference<Map<String,String>>() {} ).getResultObject();
                }
                throw e;
        }
   }

   /* Set All Data */
   public void setAllVmData( String vmId, Map<String, String> data ) throws RestException {
        String methodURL = String.format( SET_ALL_DATA_PATH, vmId );
        debug.debug( "VBoxClient: setAllVmData: Sending set all VM data request to CTL (" + methodURL + ") for VM id '" + vmId + "'" );
        // Entries are logged only when trace is enabled, so the key sorting in traceMethodOptions
        // runs only then.
        if ( debug.isTraceEnabled() ) traceMethodOptions( "setAllVmData", data );
        try {
            // The caller's map itself is the PUT body; one retry follows a 500.
            put( methodURL, data);
        } catch(RestException e) {
            if( e.getResposnseCode() != 500) {
                throw e;
            }else {
                put( methodURL, data );
            }
        }
   }
   
   /* Get Guest Properties */
   public Map<String,String> getAllGuestProperties( String vmId ) throws RestException {
       String methodURL = String.format( GET_ALL_GUEST_PROPERTIES, vmId);
       debug.debug( "VBoxClient: getAllGuestProperties: Sending get all guest properties request to CTL (" + methodURL + ") for VM id '" + vmId + "'" );
       // After a 500, one extra GET is made, as in getAllVmData; other statuses are rethrown.
       try {
           return get( methodURL , new TypeReference<Map<String,String>>() {} ).getResultObject();
       } catch ( RestException e) {
           if ( e.getResposnseCode() == 500 ) {
       	        return get(methodURL, new TypeReference<Map<String,String>>() {}).getResultObject();
               }
               throw e;
       }	    
   }
   
    @Override
    public String getNameSpace() throws RestException {
            // Supplies the fixed value '/vbox' to the base class through this override.
            return NAMESPACE;
    }
	
    public GetSecureConsoleResponse getSecureConsoleLink( String virtualboxId, String requestHost, Integer requestPort ) throws RestException {
    	// The body is the plain string host:port; for example, host 'h' and port 8443 give
    	// 'h:8443', and a null port yields 'h:null' through string concatenation. No retry is
    	// made.
    	return put( String.format( GET_SECURE_CONSOLE_PATH, virtualboxId ), requestHost + ":" + requestPort, new TypeReference<GetSecureConsoleResponse>() {} ).getResultObject();
   }
   
	/**
	 * Logs each option on its own trace line, with keys sorted case-insensitively and any null key
	 * first, so repeated calls print in a stable order; for example, keys b, A and null log as
	 * null, A, b. options must be non-null, because keySet is called on it.
	 */
	private static void traceMethodOptions( String methodName, Map<String,String> options ) {
		List<String> keys = new ArrayList<String>( options.keySet() );
		Collections.sort( keys, new Comparator<String>() {
			@Override
			public int compare( String o1, String o2 ) {
				// These three null checks put a null key before every non-null one and treat two
				// nulls as equal, since compareToIgnoreCase cannot be called on or with null.
				if ( o1 == null && o2 != null ) return -1;
				if ( o1 != null && o2 == null ) return 1;
				if ( o1 == null && o2 == null ) return 0;
				return o1.compareToIgnoreCase( o2 );
			}
		});
		for ( String key : keys ) {
			debug.trace( "VBoxClient: " + methodName + ": key: " + key + "; value: " + options.get( key ) );
		}
	}
        
        public byte[] getVerificationScreenshot(String vmID ) throws RestException {
            String methodURL = String.format(VERIFICATION_SCREENSHOT, vmID);
            // The result object is cast to byte[], so a result of any other type throws
            // ClassCastException, while null passes through as null. The path ends with a slash
            // after the id.
            return (byte[]) get(methodURL, null).getResultObject();
      }  
             
       public byte[] getScreenshot(String vmID) throws RestException {
           String methodURL = String.format(SCREENSHOT, vmID );
           // Makes the same cast to byte[] as getVerificationScreenshot, but on the plain
           // screenshot path.
           return (byte[]) get(methodURL, null).getResultObject();
       }  
       
}
