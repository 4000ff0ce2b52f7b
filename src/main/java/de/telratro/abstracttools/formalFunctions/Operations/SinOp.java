/*
 * Sine as a unary operator. substitute builds sin(g) using the single private instance.
 */
package de.telratro.abstracttools.formalFunctions.Operations;

import de.telratro.abstracttools.formalFunctions.framework.Function;

public class SinOp extends UnaryOperator {

	private static final SinOp instance = new SinOp();

	private SinOp() {
		super("sin");
	}

	public static Function substitute(Function g) {
		return new UnaryOperation(instance, g);
	}

	@Override
	public double apply(double x) {
		return Math.sin(x);
	}

	@Override
	public Function derivative(Function g, Function dg) {
		// (sin g)' = cos(g)*g'. CosOp's derivative refers back to SinOp in turn.
		return MultOp.inst.with(CosOp.substitute(g), dg);
	}
}
