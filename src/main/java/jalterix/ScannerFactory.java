/*
 * Builds the token scanner for the JalteRix language. Keywords, the movement letters L, R and O,
 * operators, brackets, numbers, single-character symbols and identifiers are each registered as a
 * named regular-expression token. Double-slash line comments and slash-star block comments are
 * also recognized.
 */
package jalterix;

import de.telratro.abstracttools.parser.Scanner;
import de.telratro.abstracttools.parser.TokenExpression;

import java.lang.reflect.InvocationTargetException;

public class ScannerFactory {
	public static Scanner getScanner() throws ClassNotFoundException, NoSuchFieldException, SecurityException, 
											NoSuchMethodException, IllegalAccessException, IllegalArgumentException, InvocationTargetException{
		Scanner scan = new Scanner();
		
		scan.addExpression(new TokenExpression("tapecount","tapecount"));
		scan.addExpression(new TokenExpression("alphabet","alphabet"));
		scan.addExpression(new TokenExpression("function","function"));
		scan.addExpression(new TokenExpression("int","int"));
		scan.addExpression(new TokenExpression("state","state"));
		scan.addExpression(new TokenExpression("movdir","movdir"));
		scan.addExpression(new TokenExpression("symbol","symbol"));
		scan.addExpression(new TokenExpression("function","function"));
		scan.addExpression(new TokenExpression("tapes","tapes"));
		scan.addExpression(new TokenExpression("movement","[LRO]"));
		
		scan.addExpression(new TokenExpression("mapsto","\\-\\>"));
		scan.addExpression(new TokenExpression("plus","\\+"));
		scan.addExpression(new TokenExpression("asterisk","\\*"));
		scan.addExpression(new TokenExpression("dot","\\."));
		
		scan.addExpression(new TokenExpression("minus","\\-"));
		scan.addExpression(new TokenExpression("tilde","\\~"));
		scan.addExpression(new TokenExpression("equals","\\="));
		scan.addExpression(new TokenExpression("comma","\\,"));
		scan.addExpression(new TokenExpression("colon","\\:"));
		scan.addExpression(new TokenExpression("semicolon","\\;"));
		scan.addExpression(new TokenExpression("LCB","\\{"));
		scan.addExpression(new TokenExpression("RCB","\\}"));
		scan.addExpression(new TokenExpression("LSB","\\["));
		scan.addExpression(new TokenExpression("RSB","\\]"));
		scan.addExpression(new TokenExpression("LRB","\\("));
		scan.addExpression(new TokenExpression("RRB","\\)"));
		
		// An optional leading minus followed by one or more digits, so both "42" and "-12" match.
		scan.addExpression(new TokenExpression("number","[\\-]?[0-9]+"));
		// Exactly one character: a letter, digit, underscore, German umlaut or '#'.
		scan.addExpression(new TokenExpression("symbol","[a-zA-Z0-9\\_äöüÄÖÜ\\#]"));
		// A letter followed by at least one letter, digit or underscore, so the shortest
		// identifier has two characters; "x" fits only the single-character symbol pattern, while
		// "x1" fits this one.
		scan.addExpression(new TokenExpression("identifier","[a-zA-Z][a-zA-Z0-9\\_]+"));
		
		scan.addOneLineCommentMarker("//");
		scan.setParenthesedCommentMarkers("/*", "*/");
		
		return scan;
	}
}
