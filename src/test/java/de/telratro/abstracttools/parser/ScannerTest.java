/*
 * Pins down Scanner behaviour with one fixed set of expressions. It checks longest match, ties
 * broken by registration order, and skipping of whitespace and both comment kinds. It also checks
 * one-based lookahead that ends in a shared EOF token, and error messages with source name, line
 * and column.
 */
package de.telratro.abstracttools.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ScannerTest {

	private static Scanner scanner(String text) {
		Scanner scan = new Scanner();
		scan.setText(text, "test");
		scan.addOneLineCommentMarker("//");
		scan.setParenthesedCommentMarkers("/*", "*/");
		scan.addExpression(new TokenExpression("keyword", "start"));
		scan.addExpression(new TokenExpression("mapsto", "\\-\\>"));
		scan.addExpression(new TokenExpression("minus", "\\-"));
		scan.addExpression(new TokenExpression("symbol", "[a-z0-9]"));
		scan.addExpression(new TokenExpression("identifier", "[a-z][a-z0-9]*"));
		return scan;
	}

	private static String types(Scanner scan) throws ParseTimeException {
		StringBuilder sb = new StringBuilder();
		for (Token t = scan.getNextToken(); t != scan.EOFToken; t = scan.getNextToken())
			sb.append(t.getType()).append(':').append(t.getContent()).append(' ');
		return sb.toString().trim();
	}

	@Test
	void longestMatchWinsAndTiesGoToFirstRegistered() throws ParseTimeException {
		// The identifier starter outmatches the keyword start by length. a is equally long as
		// symbol or identifier and goes to symbol, registered earlier. -> is longer than -.
		assertEquals("keyword:start identifier:starter symbol:a identifier:ab mapsto:-> minus:-",
				types(scanner("start starter a ab -> -")));
	}

	@Test
	void commentsAndWhitespaceAreSkipped() throws ParseTimeException {
		// A block comment left open runs to the end of the text without error.
		assertEquals("symbol:a symbol:b symbol:c",
				types(scanner("a // b c\n /* ignored \n over lines */ b\tc /* open to the end")));
	}

	@Test
	void lookaheadCountsFromOneAndEndsWithTheSameEofToken() throws ParseTimeException {
		Scanner scan = scanner("a -> b");
		// Peeking three tokens ahead consumes nothing, so the next lookahead still gives a.
		assertEquals("b", scan.lookahead(3).getContent());
		assertEquals("a", scan.lookahead().getContent());
		// Past the end the scanner keeps returning the same EOFToken instance, so callers compare
		// by identity.
		assertSame(scan.EOFToken, scan.lookahead(4));
		scan.getNextToken();
		scan.getNextToken();
		scan.getNextToken();
		assertSame(scan.EOFToken, scan.getNextToken());
		assertSame(scan.EOFToken, scan.lookahead());
		assertEquals("EOF", scan.EOFToken.getType());
	}

	@Test
	void errorsNameSourceLineAndColumn() throws ParseTimeException {
		Scanner scan = scanner("a\n  b %");
		scan.getNextToken();
		ParseTimeException e = assertThrows(ExpectedChunkException.class, () -> scan.expectedException("Arrow"));
		assertEquals("test, line 2, column 3: Arrow expected", e.getMessage());
		scan.getNextToken();
		// % matches no expression, so merely peeking at it throws, naming column 5.
		e = assertThrows(ParseTimeException.class, scan::lookahead);
		assertTrue(e.getMessage().startsWith("test, line 2, column 5: "), e.getMessage());
	}
}
