package de.telratro.abstracttools.parser;

/**
 * Ein Text zusammen mit dem Namen seiner Quelle (etwa dem Dateinamen).
 */
public class ParameterizedString {

	private final String name;
	private final String text;

	public ParameterizedString(String text) {
		this(null, text);
	}

	public ParameterizedString(String name, String text) {
		this.name = name;
		this.text = text;
	}

	public String getName() {
		return name;
	}

	public String getText() {
		return text;
	}

	/**
	 * Der Text von from bis ausschliesslich to.
	 */
	public String getTextSubstring(int from, int to) {
		return text.substring(from, to);
	}

	/**
	 * Die Zeile (ab 0 gezaehlt), in der der Offset pos liegt; ein Zeilenumbruch gehoert zu seiner Zeile.
	 */
	int lineOf(int pos) {
		int line = 0;
		for (int i = 0; i < pos && i < text.length(); i++)
			if (text.charAt(i) == '\n')
				line++;
		return line;
	}

	/**
	 * Der Offset, an dem die Zeile line beginnt.
	 */
	int lineStart(int line) {
		int pos = 0;
		for (int l = 0; l < line; l++) {
			int next = text.indexOf('\n', pos);
			if (next < 0)
				return text.length();
			pos = next + 1;
		}
		return pos;
	}

	/**
	 * Die ganze Zeile line ohne ihren Zeilenumbruch.
	 */
	String line(int line) {
		int start = lineStart(line);
		int end = text.indexOf('\n', start);
		String s = text.substring(start, end < 0 ? text.length() : end);
		return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
	}
}
