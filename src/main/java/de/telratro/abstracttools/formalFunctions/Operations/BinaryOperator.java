package de.telratro.abstracttools.formalFunctions.Operations;

import de.telratro.abstracttools.formalFunctions.framework.Function;
import de.telratro.abstracttools.formalFunctions.framework.Value;

/**
 * Ein zweistelliger Operator. Das Objekt inst jeder Unterklasse baut mit with oder substitute
 * die Funktion "f Operator g"; es ist selbst keine Funktion.
 */
public abstract class BinaryOperator {

	private final String symbol;
	private final int precedence;

	protected BinaryOperator(String symbol, int precedence) {
		this.symbol = symbol;
		this.precedence = precedence;
	}

	public Function with(Function f, Function g) {
		return new BinaryOperation(this, f, g);
	}

	/**
	 * Setzt f und g als Operanden ein, wie with.
	 */
	public Function substitute(Function f, Function g) {
		return with(f, g);
	}

	public String getSymbol() {
		return symbol;
	}

	public int getPrecedence() {
		return precedence;
	}

	/** Ob der Operator nach rechts gruppiert (a^b^c = a^(b^c)). */
	public boolean isRightAssociative() {
		return false;
	}

	/** Ob ein rechter Operand gleicher Bindungsstaerke geklammert werden muss (a - (b - c)). */
	public boolean needsBracketsOnEqualRight() {
		return false;
	}

	public abstract Value apply(Value a, Value b);

	/**
	 * Die Ableitung von f Operator g aus f, g und ihren Ableitungen df, dg.
	 */
	public abstract Function derivative(Function f, Function g, Function df, Function dg);

	/**
	 * Vereinfacht f Operator g mit schon vereinfachten, nicht beide konstanten Operanden.
	 */
	public abstract Function simplify(Function f, Function g);
}
