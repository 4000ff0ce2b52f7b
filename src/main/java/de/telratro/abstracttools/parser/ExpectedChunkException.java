package de.telratro.abstracttools.parser;

/**
 * Meldet, dass an der Stelle des Scanners etwas anderes erwartet wurde.
 */
public class ExpectedChunkException extends ParseTimeException {

	private static final long serialVersionUID = 1L;

	public ExpectedChunkException(Scanner scan, String what) {
		super(scan, what + " expected");
	}
}
