/*
 * Lexer that produces Tokens on demand from a named text. setText resets the position and the
 * buffer and makes a new EOFToken. lookahead fills the buffer through scanToken, which skips
 * whitespace and comments and then picks the longest regex match among the added expressions.
 * getNextToken takes tokens from that buffer and keeps returning EOFToken once the end is reached.
 * Expressions and comment markers may be added later, but tokens already buffered were scanned
 * with the earlier rules.
 */
package de.telratro.abstracttools.parser;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Zerlegt einen Text in Tokens. Leerraum und Kommentare werden uebersprungen; passen an einer
 * Stelle mehrere Ausdruecke, gewinnt der laengste Treffer, bei gleicher Laenge der zuerst
 * hinzugefuegte Ausdruck. Tokens werden erst gebildet, wenn sie verlangt werden, so dass
 * Ausdruecke auch nach setText hinzugefuegt werden koennen.
 */
public class Scanner {

	/** Wird am Textende immer wieder ausgegeben. */
	public Token EOFToken;

	/**
	 * Order matters: on matches of equal length the earlier expression wins.
	 */
	private final List<TokenExpression> expressions = new ArrayList<TokenExpression>();
	private final List<String> oneLineCommentMarkers = new ArrayList<String>();
	private String commentOpen, commentClose;

	private ParameterizedString text = new ParameterizedString("");
	private int pos;
	/**
	 * Tokens scanned ahead but not yet consumed; the first one is the next token.
	 */
	private final LinkedList<Token> buffer = new LinkedList<Token>();

	public Scanner() {
		setText("", null);
	}

	public void setText(String text, String name) {
		this.text = new ParameterizedString(name, text);
		pos = 0;
		buffer.clear();
		// A zero-length position at the text end. Callers test for end of text by identity with
		// this object, so each setText replaces it.
		EOFToken = new Token("EOF", new TextPosition(this.text, text.length(), text.length()));
	}

	public void addExpression(TokenExpression expression) {
		expressions.add(expression);
	}

	public void addOneLineCommentMarker(String marker) {
		oneLineCommentMarkers.add(marker);
	}

	public void setParenthesedCommentMarkers(String open, String close) {
		commentOpen = open;
		commentClose = close;
	}

	public Token lookahead() throws ParseTimeException {
		return lookahead(1);
	}

	/**
	 * Das k-te noch nicht gelesene Token, ab 1 gezaehlt.
	 */
	public Token lookahead(int k) throws ParseTimeException {
		// Returns EOFToken as soon as it is scanned. For the text a, lookahead(3) scans a and EOF
		// and returns EOF without indexing past the buffer.
		while (buffer.size() < k) {
			Token t = scanToken();
			buffer.add(t);
			if (t == EOFToken)
				return t;
		}
		return buffer.get(k - 1);
	}

	public Token getNextToken() throws ParseTimeException {
		Token t = lookahead(1);
		// EOF is never consumed, so reading past the end keeps returning it.
		if (t != EOFToken)
			buffer.removeFirst();
		return t;
	}

	public void expectedException(String what) throws ParseTimeException {
		throw new ExpectedChunkException(this, what);
	}

	/**
	 * Die Stelle des naechsten Tokens, fuer Fehlermeldungen.
	 */
	TextPosition getCurrentPosition() {
		if (!buffer.isEmpty())
			return buffer.getFirst().getPosition();
		// Advancing pos here changes no token, because scanToken would skip the same text, and the
		// reported position points at the next real character.
		skipIgnored();
		return new TextPosition(text, pos);
	}

	private void skipIgnored() {
		String s = text.getText();
		boolean skipped = true;
		// Repeats until a pass skips nothing, so mixed runs such as blanks, a line comment, a
		// newline and a block comment are all consumed.
		while (skipped) {
			skipped = false;
			while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) {
				pos++;
				skipped = true;
			}
			for (String marker : oneLineCommentMarkers) {
				if (s.startsWith(marker, pos)) {
					int end = s.indexOf('\n', pos);
					// A line comment stops before its newline, which the next pass treats as
					// whitespace. Without a newline, the comment runs to the end of the text.
					pos = end < 0 ? s.length() : end;
					skipped = true;
				}
			}
			if (commentOpen != null && s.startsWith(commentOpen, pos)) {
				int end = s.indexOf(commentClose, pos + commentOpen.length());
				// An unclosed block comment swallows the rest of the text.
				pos = end < 0 ? s.length() : end + commentClose.length();
				skipped = true;
			}
		}
	}

	private Token scanToken() throws ParseTimeException {
		skipIgnored();
		String s = text.getText();
		if (pos >= s.length())
			return EOFToken;
		TokenExpression best = null;
		int bestEnd = pos;
		for (TokenExpression e : expressions) {
			Matcher m = e.getPattern().matcher(s);
			m.region(pos, s.length());
			// The region plus lookingAt anchors each match at pos. Because bestEnd starts at pos
			// and the test is strict, empty matches are ignored and ties keep the earlier
			// expression.
			if (m.lookingAt() && m.end() > bestEnd) {
				best = e;
				bestEnd = m.end();
			}
		}
		// No expression matched a non-empty prefix at pos.
		if (best == null)
			throw new ParseTimeException(new TextPosition(text, pos),
					"Unexpected character '" + s.charAt(pos) + "'");
		Token t = new Token(best.getTypeName(), new TextPosition(text, pos, bestEnd));
		pos = bestEnd;
		return t;
	}
}
