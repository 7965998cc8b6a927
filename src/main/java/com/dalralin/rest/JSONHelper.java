/*
 * Converts between Java objects and JSON text with Jackson for the REST client: objects serialize
 * to a String, and replies deserialize from a String, an HTTP entity or raw bytes. The String and
 * entity overloads turn their input into a byte array and pass it to the byte-array methods, which
 * do the parsing. Any failure is rethrown as an IOException carrying a localized message.
 */
package com.dalralin.rest;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;

public class JSONHelper {
	
	/**
	 * Returns a JSON string serialization of the provided object.
	 */
	public static String serializeToJson(Object objectToSerialize) throws IOException {
		try {
			// A new ObjectMapper is made on each call, so no mapper configuration carries over
			// between calls.
			ObjectMapper objectMapper = new ObjectMapper();
			return objectMapper.writeValueAsString(objectToSerialize);
		} catch (JsonProcessingException x) {
			// JsonProcessingException covers Jackson's serialization failures; the original
			// exception is kept as the cause.
			throw new IOException(Utility.getMessage("Messages.exception-occurred-trying-to-serialize-object-into-json"), x); //$NON-NLS-1$
		} 
	}

	/**
	 * Deserializes an object from a JSON string.
	 */
	public static <T> T deserializeFromJson(String jsonString, TypeReference<T> typeReference) throws IOException {
		// The String is encoded as UTF-8 before parsing; a null string fails here with a
		// NullPointerException rather than returning null.
		return deserializeFromJson(jsonString.getBytes(StandardCharsets.UTF_8), typeReference);
	}
			
	/**
	 * Deserializes an object from an HTTP entity.
	 */
	public static <T> T deserializeFromJson(HttpEntity entity, TypeReference<T> typeReference) throws IOException {
		// Reads the whole entity body into memory before parsing.
		byte [] content = EntityUtils.toByteArray(entity);
		return deserializeFromJson(content, typeReference);
	}
	
	public static <T> T deserializeFromJson(HttpEntity entity, JavaType type) throws IOException {
		byte [] content = EntityUtils.toByteArray(entity);
		return deserializeFromJson(content, type);
	}
	
	/**
	 * Deserializes an object from a byte[].
	 */
	public static <T> T deserializeFromJson(byte[] content, TypeReference<T> typeReference) throws IOException {
		try {			
			T returnObject = null;
			
			// Null or zero-length content returns null without calling Jackson, so a 200 reply
			// with an empty body yields a null result.
			if ((content != null) && (content.length > 0)) {
				ObjectMapper objectMapper = new ObjectMapper();
				returnObject = objectMapper.readValue(content, 0, content.length, typeReference);
			}
			
			return returnObject;
		} catch (IOException x) {
			// The underlying parser message is added to the localized text so the cause shows in
			// the message itself.
			throw new IOException(Utility.getMessage("Messages.exception-occurred-trying-to-deserialize-json-into-object", x.getLocalizedMessage()), x); //$NON-NLS-1$
		}
	}
	

	public static <T> T deserializeFromJson(byte[] content, JavaType type) throws IOException {
		try {			
			T returnObject = null;
			
			if ((content != null) && (content.length > 0)) {
				ObjectMapper objectMapper = new ObjectMapper();
				returnObject = objectMapper.readValue(content, 0, content.length, type);
			}
			
			return returnObject;
		} catch (IOException x) {
			throw new IOException(Utility.getMessage("Messages.exception-occurred-trying-to-deserialize-json-into-object", x.getLocalizedMessage()), x); //$NON-NLS-1$
		}
	}
	
	


}
