/*
 * Turns text into a tree of Term nodes by precedence climbing. Binary infix operators become
 * two-argument FunctionTerms, brackets become BracedTerms, name(...) calls become FunctionTerms
 * with their argument lists, and bare names or constants become ConstantTerms. Operators are
 * registered with addOperator and sealed by finalizeOperatorDefinition. Parsing is refused until
 * then. Each parse call builds a fresh Scanner from the sealed token expressions. parseExpression
 * and parsePrimary then recurse into each other, sharing only that scanner's position.
 */
package de.telratro.abstracttools.parser.termparser;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import de.telratro.abstracttools.parser.ParameterizedString;
import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;
import de.telratro.abstracttools.parser.Token;
import de.telratro.abstracttools.parser.TokenExpression;

/**
 * Liest Terme mit binaeren Infix-Operatoren, Klammern und Funktionsaufrufen name(a, b, ...).
 * Ein Operator mit hoeherer Prioritaet bindet staerker.
 */
public class TermParser {

	/**
	 * Decides how a chain of equal-priority operators groups: left gives ((a op b) op c), right
	 * gives (a op (b op c)).
	 */
	public enum OperatorAssociations {
		left, right
	}

	private static class Operator {
		final String type;
		final String regex;
		final int priority;
		final OperatorAssociations association;

		Operator(String type, String regex, int priority, OperatorAssociations association) {
			this.type = type;
			this.regex = regex;
			this.priority = priority;
			this.association = association;
		}
	}

	/**
	 * Regular expressions for the structural and leaf tokens; they only become token expressions
	 * in finalizeOperatorDefinition.
	 */
	private final String openingBrace, closingBrace, argSeparator, identifier, constants;
	private final List<Operator> operators = new ArrayList<Operator>();
	/** Die Token-Ausdruecke, einmal gebaut von finalizeOperatorDefinition; vorher null. */
	private List<TokenExpression> expressions;

	public TermParser(String openingBrace, String closingBrace, String argSeparator, String identifier,
			String constants) {
		this.openingBrace = openingBrace;
		this.closingBrace = closingBrace;
		this.argSeparator = argSeparator;
		this.identifier = identifier;
		this.constants = constants;
	}

	public void addOperator(String regex, int priority, OperatorAssociations association) {
		if (expressions != null)
			throw new IllegalStateException("Operator definition already finalized.");
		// The type names operator0, operator1, ... are unique per operator, and operatorFor uses
		// them to map a scanned token back to its operator.
		operators.add(new Operator("operator" + operators.size(), regex, priority, association));
	}

	/**
	 * Schliesst die Operatordefinition ab und baut die Token-Ausdruecke; erst danach kann geparst
	 * werden.
	 */
	public void finalizeOperatorDefinition() {
		// Braces, separator and operators are registered before the constant and identifier
		// patterns, so those kinds come first in the scanner's list.
		List<TokenExpression> l = new ArrayList<TokenExpression>();
		l.add(new TokenExpression("open", openingBrace));
		l.add(new TokenExpression("close", closingBrace));
		l.add(new TokenExpression("separator", argSeparator));
		for (Operator o : operators)
			l.add(new TokenExpression(o.type, o.regex));
		l.add(new TokenExpression("constant", constants));
		l.add(new TokenExpression("identifier", identifier));
		expressions = l;
	}

	public Term parse(ParameterizedString text) throws ParseTimeException {
		if (expressions == null)
			throw new IllegalStateException("Operator definition not finalized.");
		Scanner scan = new Scanner();
		scan.setText(text.getText(), text.getName());
		for (TokenExpression e : expressions)
			scan.addExpression(e);
		// Integer.MIN_VALUE as the minimum priority lets operators of every priority join the
		// top-level term.
		Term t = parseExpression(scan, Integer.MIN_VALUE);
		// Input left over after a complete term, such as the second number in 2 3, is reported as
		// an Operator expected error rather than dropped.
		if (scan.lookahead() != scan.EOFToken)
			scan.expectedException("Operator");
		return t;
	}

	/**
	 * Linear search by type name. It returns null for any non-operator token, including EOF, and
	 * that null ends the loop in parseExpression.
	 */
	private Operator operatorFor(Token t) {
		for (Operator o : operators)
			if (o.type.equals(t.getType()))
				return o;
		return null;
	}

	/**
	 * Liest einen Term, dessen Operatoren mindestens die Prioritaet minPriority haben.
	 */
	private Term parseExpression(Scanner scan, int minPriority) throws ParseTimeException {
		Term left = parsePrimary(scan);
		Operator o = operatorFor(scan.lookahead());
		while (o != null && o.priority >= minPriority) {
			String symbol = scan.getNextToken().getContent();
			// A left-associative operator raises the bar for its right operand to priority + 1, so
			// an equal operator is left to this loop. With minus at priority 1, a - b - c parses b
			// alone, builds (a - b), then loops to add c. A right-associative operator keeps the
			// same bar, so in 2^3^2 the recursion takes 3^2 first.
			int next = o.association == OperatorAssociations.left ? o.priority + 1 : o.priority;
			Term right = parseExpression(scan, next);
			LinkedList<Term> args = new LinkedList<Term>();
			args.add(left);
			args.add(right);
			left = new FunctionTerm(symbol, args);
			o = operatorFor(scan.lookahead());
		}
		return left;
	}

	private Term parsePrimary(Scanner scan) throws ParseTimeException {
		Token t = scan.lookahead();
		if (t.getType().equals("open")) {
			scan.getNextToken();
			Term inner = parseExpression(scan, Integer.MIN_VALUE);
			expect(scan, "close", "Closing brace");
			// The BracedTerm keeps the opening brace's text from the token consumed above.
			return new BracedTerm(t.getContent(), inner);
		}
		// The two-token lookahead tells a call name( apart from a plain identifier without
		// consuming anything.
		if (t.getType().equals("identifier") && scan.lookahead(2).getType().equals("open")) {
			scan.getNextToken();
			scan.getNextToken();
			LinkedList<Term> args = new LinkedList<Term>();
			// A closing brace right after the opening one gives a call with an empty argument
			// list.
			if (!scan.lookahead().getType().equals("close")) {
				args.add(parseExpression(scan, Integer.MIN_VALUE));
				while (scan.lookahead().getType().equals("separator")) {
					scan.getNextToken();
					args.add(parseExpression(scan, Integer.MIN_VALUE));
				}
			}
			expect(scan, "close", "Closing brace");
			return new FunctionTerm(t.getContent(), args);
		}
		// An identifier not followed by an opening brace, or a constant, becomes a leaf.
		if (t.getType().equals("identifier") || t.getType().equals("constant")) {
			scan.getNextToken();
			return new ConstantTerm(t.getContent());
		}
		scan.expectedException("Term");
		return null;
	}

	/**
	 * Consumes the next token only if it has the wanted type; otherwise it reports what as
	 * expected at that token.
	 */
	private void expect(Scanner scan, String type, String what) throws ParseTimeException {
		if (!scan.lookahead().getType().equals(type))
			scan.expectedException(what);
		scan.getNextToken();
	}
}
