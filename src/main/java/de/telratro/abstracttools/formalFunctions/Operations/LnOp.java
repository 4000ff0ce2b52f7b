/*
 * Natural logarithm as a unary operator, evaluated with Math.log for constant arguments.
 */
package de.telratro.abstracttools.formalFunctions.Operations;

import de.telratro.abstracttools.formalFunctions.framework.Function;

public class LnOp extends UnaryOperator {

	private static final LnOp instance = new LnOp();

	private LnOp() {
		super("ln");
	}

	public static Function substitute(Function g) {
		return new UnaryOperation(instance, g);
	}

	@Override
	public double apply(double x) {
		// Math.log gives NaN for negative arguments and -Infinity for zero.
		return Math.log(x);
	}

	/** g'/g */
	@Override
	public Function derivative(Function g, Function dg) {
		return DivOp.inst.with(dg, g);
	}
}
