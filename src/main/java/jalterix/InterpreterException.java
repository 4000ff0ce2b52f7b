/*
 * Checked exception carrying a message for failures while interpreting.
 */
package jalterix;

public class InterpreterException extends Exception {
	public InterpreterException(String m) {
		super(m);
	}
}
