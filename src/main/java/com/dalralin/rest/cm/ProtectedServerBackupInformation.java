package com.dalralin.rest.cm;

import com.dalralin.rest.reporting.ProtectedServerInformation;

/**
 * The protected server that a task history event reports on.
 */
public class ProtectedServerBackupInformation extends ProtectedServerInformation {
}
