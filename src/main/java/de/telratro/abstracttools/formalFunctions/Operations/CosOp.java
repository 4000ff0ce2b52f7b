/*
 * Cosine as a unary operator. substitute wraps a function g into cos(g) using the single private
 * instance.
 */
package de.telratro.abstracttools.formalFunctions.Operations;

import de.telratro.abstracttools.formalFunctions.framework.Constant;
import de.telratro.abstracttools.formalFunctions.framework.Function;

public class CosOp extends UnaryOperator {

	private static final CosOp instance = new CosOp();

	private CosOp() {
		super("cos");
	}

	public static Function substitute(Function g) {
		return new UnaryOperation(instance, g);
	}

	@Override
	public double apply(double x) {
		return Math.cos(x);
	}

	@Override
	public Function derivative(Function g, Function dg) {
		// Chain rule: cos(g)' = (-1)*sin(g)*g', built as ((-1)*sin(g))*g'.
		return MultOp.inst.with(MultOp.inst.with(new Constant(-1), SinOp.substitute(g)), dg);
	}
}
