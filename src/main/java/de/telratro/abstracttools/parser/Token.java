/*
 * Pairs a token type name with the TextPosition it was read from. The content and the start and
 * end offsets all come from that position, so the token holds no text of its own.
 */
package de.telratro.abstracttools.parser;

/**
 * Ein vom Scanner erkanntes Wort: sein Typ und seine Stelle im Text.
 */
public class Token {

	private final String type;
	private final TextPosition position;

	public Token(String type, TextPosition position) {
		this.type = type;
		this.position = position;
	}

	public String getType() {
		return type;
	}

	public String getContent() {
		return position.getContent();
	}

	public int getFrom() {
		return position.getStart();
	}

	public int getTo() {
		return position.getEnd();
	}

	public TextPosition getPosition() {
		return position;
	}

	@Override
	public String toString() {
		// Prints the type, then the content in single quotes, e.g. identifier 'x'.
		return type + " '" + getContent() + "'";
	}
}
