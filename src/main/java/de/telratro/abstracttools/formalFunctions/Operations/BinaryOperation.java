/*
 * Tree node that joins a BinaryOperator with two operand functions and hands every job to that
 * operator. The node fields are final, so simplify, substitute and getDerivative return newly
 * built nodes made through op.with rather than changing this one. toString uses each operand's
 * precedence, together with the operator's associativity flags, to decide where brackets go.
 */
package de.telratro.abstracttools.formalFunctions.Operations;

import de.telratro.abstracttools.formalFunctions.framework.Constant;
import de.telratro.abstracttools.formalFunctions.framework.Function;
import de.telratro.abstracttools.formalFunctions.framework.Variable;

/**
 * Die Funktion f Operator g.
 */
public class BinaryOperation extends Function {

	private final BinaryOperator op;
	private final Function f, g;

	/**
	 * Package-private, so outside code builds nodes through an operator's with method.
	 */
	BinaryOperation(BinaryOperator op, Function f, Function g) {
		this.op = op;
		this.f = f;
		this.g = g;
	}

	public BinaryOperator getOperator() {
		return op;
	}

	public Function getFirst() {
		return f;
	}

	public Function getSecond() {
		return g;
	}

	@Override
	public Function simplify() {
		// Both operands are simplified first, because BinaryOperator.simplify expects operands
		// that are already simplified.
		Function sf = f.simplify(), sg = g.simplify();
		// Two constant operands are evaluated at once, for example 2 + 3 becomes the constant 5.
		if (sf instanceof Constant && sg instanceof Constant)
			return new Constant(op.apply(((Constant) sf).getValue(), ((Constant) sg).getValue()));
		return op.simplify(sf, sg);
	}

	@Override
	public Function substitute(Variable v, Function h) {
		return op.with(f.substitute(v, h), g.substitute(v, h));
	}

	@Override
	public Function getDerivative(String var) {
		// The raw rule result is simplified once to strip the 0 and 1 factors it creates. The
		// operand derivatives come back already simplified.
		return op.derivative(f, g, f.getDerivative(var), g.getDerivative(var)).simplify();
	}

	@Override
	public int getPrecedence() {
		return op.getPrecedence();
	}

	@Override
	public String toString() {
		String l = f.toString(), r = g.toString();
		int p = op.getPrecedence();
		// a - b - c needs no brackets, but (a^b)^c keeps its left brackets because ^ is
		// right-associative. a - (b - c) keeps its right brackets because SubOp asks for them.
		if (f.getPrecedence() < p || (f.getPrecedence() == p && op.isRightAssociative()))
			l = "(" + l + ")";
		if (g.getPrecedence() < p || (g.getPrecedence() == p && op.needsBracketsOnEqualRight()))
			r = "(" + r + ")";
		return l + op.getSymbol() + r;
	}
}
