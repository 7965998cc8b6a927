/*
 * Stand-in for the i18n logging library's LoggerFactory, which no registry serves.
 */
package mazz.i18n;

public class LoggerFactory {

	public static Logger getLogger(Class<?> owner) {
		return new Logger();
	}
}
