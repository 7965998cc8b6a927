/*
 * Stand-in for the i18n logging library's Logger, which no registry serves. DRClient and VBoxClient
 * only hold one; they log through log4j.
 */
package mazz.i18n;

public class Logger {
}
