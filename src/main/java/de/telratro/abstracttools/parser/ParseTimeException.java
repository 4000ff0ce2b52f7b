package de.telratro.abstracttools.parser;

/**
 * Ein Fehler beim Einlesen; die Meldung nennt Quelle, Zeile und Spalte, wo sie bekannt sind.
 */
public class ParseTimeException extends Exception {

	private static final long serialVersionUID = 1L;

	public ParseTimeException(String message) {
		super(message);
	}

	/**
	 * An der Stelle, an der der Scanner gerade steht.
	 */
	public ParseTimeException(Scanner scan, String message) {
		this(scan.getCurrentPosition(), message);
	}

	public ParseTimeException(TextPosition pos, String message) {
		super(pos.describe() + ": " + message);
	}
}
