/*
 * Tree node applying a UnaryOperator to one operand, in the same way BinaryOperation handles two.
 * A constant operand is evaluated in double arithmetic. Derivatives come from the operator's chain
 * rule, and printing and precedence also come from the operator.
 */
package de.telratro.abstracttools.formalFunctions.Operations;

import de.telratro.abstracttools.formalFunctions.framework.Constant;
import de.telratro.abstracttools.formalFunctions.framework.Function;
import de.telratro.abstracttools.formalFunctions.framework.Value;
import de.telratro.abstracttools.formalFunctions.framework.Variable;

/**
 * Die Verkettung einer einstelligen Funktion mit g.
 */
public class UnaryOperation extends Function {

	private final UnaryOperator op;
	private final Function g;

	UnaryOperation(UnaryOperator op, Function g) {
		this.op = op;
		this.g = g;
	}

	@Override
	public Function simplify() {
		Function sg = g.simplify();
		if (sg instanceof Constant)
			return new Constant(new Value(op.apply(((Constant) sg).getValue().getDoubleValue())));
		return new UnaryOperation(op, sg);
	}

	@Override
	public Function substitute(Variable v, Function f) {
		return new UnaryOperation(op, g.substitute(v, f));
	}

	@Override
	public Function getDerivative(String var) {
		// Example: ln(x) yields 1/x, since DivOp.simplify leaves 1/x unchanged.
		return op.derivative(g, g.getDerivative(var)).simplify();
	}

	@Override
	public int getPrecedence() {
		return op.getPrecedence();
	}

	@Override
	public String toString() {
		return op.format(g);
	}
}
