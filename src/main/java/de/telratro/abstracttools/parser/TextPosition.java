package de.telratro.abstracttools.parser;

/**
 * Ein Abschnitt eines ParameterizedString, von start bis ausschliesslich end. Zeilen und Spalten
 * zaehlen ab 0; Spalten sind absolut, also einschliesslich der Einrueckung.
 */
public class TextPosition {

	private final ParameterizedString text;
	private final int start;
	private final int end;

	/**
	 * Das eine Zeichen an pos (am Textende leer).
	 */
	public TextPosition(ParameterizedString text, int pos) {
		this(text, pos, Math.min(pos + 1, text.getText().length()));
	}

	public TextPosition(ParameterizedString text, int start, int end) {
		this.text = text;
		this.start = start;
		this.end = end;
	}

	/**
	 * Von a's Anfang bis b's Ende.
	 */
	public TextPosition(TextPosition a, TextPosition b) {
		this(a.text, a.start, b.end);
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}

	public String getContent() {
		return text.getTextSubstring(start, end);
	}

	public int getFromLine() {
		return text.lineOf(start);
	}

	public int getToLine() {
		return text.lineOf(end);
	}

	public int getFromCol() {
		return start - text.lineStart(getFromLine());
	}

	/**
	 * Die Spalte hinter dem letzten Zeichen.
	 */
	public int getToCol() {
		return end - text.lineStart(getToLine());
	}

	/**
	 * Die Anzahl der Leerzeichen, mit denen die Zeile line beginnt.
	 */
	public int getIndent(int line) {
		String s = text.line(line);
		int i = 0;
		while (i < s.length() && Character.isWhitespace(s.charAt(i)))
			i++;
		return i;
	}

	/**
	 * Die Zeile line ab ihrer Einrueckung.
	 */
	public String get(int line) {
		return text.line(line).substring(getIndent(line));
	}

	/**
	 * Quelle, Zeile und Spalte, beide ab 1 gezaehlt, fuer Meldungen.
	 */
	String describe() {
		String where = "line " + (getFromLine() + 1) + ", column " + (getFromCol() + 1);
		return text.getName() == null ? where : text.getName() + ", " + where;
	}
}
