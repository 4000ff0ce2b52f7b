/*
 * Checked exception that carries a message for errors raised while interpreting.
 */
package tm;

public class InterpreterException extends Exception {

	private static final long serialVersionUID = 6921317499470496195L;

	public InterpreterException(String msg) {
		super(msg);
	}

}
