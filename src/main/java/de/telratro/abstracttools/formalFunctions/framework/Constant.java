/*
 * Leaf of the expression tree holding a Value. Simplifying and substituting return the leaf
 * itself, and its derivative is ZERO.
 */
package de.telratro.abstracttools.formalFunctions.framework;

public class Constant extends Function {

	/**
	 * Shared results for simplifiers. The simplifiers shown here compare constants by value with
	 * isConstant, not by identity.
	 */
	public static final Constant ONE = new Constant(1);
	public static final Constant ZERO = new Constant(0);

	private final Value value;

	public Constant(Value value) {
		this.value = value;
	}

	public Constant(int value) {
		this(new Value(value));
	}

	public Value getValue() {
		return value;
	}

	@Override
	public Function simplify() {
		return this;
	}

	@Override
	public Function substitute(Variable v, Function f) {
		return this;
	}

	@Override
	public Function getDerivative(String var) {
		return ZERO;
	}

	/** Negative Konstanten werden wie eine Differenz geklammert. */
	@Override
	public int getPrecedence() {
		// Gives brackets to negative constants, so they print as 3*(-2) and x - (-2).
		return value.getDoubleValue() < 0 ? SUM : ATOM;
	}

	@Override
	public String toString() {
		return value.toString();
	}
}
