/*
 * Prints an exception's message to standard error and, if asked, ends the process with status 1.
 */
package tm;

public class ErrorLogger {

	private static boolean showStackTrace=false;
	
	public static void logError(Exception ex, boolean exitInterpreter) {
			System.err.println(ex.getMessage());
			if(showStackTrace) {
				ex.printStackTrace(System.err);
			}
		if(exitInterpreter)
			System.exit(1);
	}
	
}
