/*
 * Exponential function as a unary operator, printed as a power of e rather than as a named call.
 */
package de.telratro.abstracttools.formalFunctions.Operations;

import de.telratro.abstracttools.formalFunctions.framework.Function;

/** e^g */
public class ExpOp extends UnaryOperator {

	private static final ExpOp instance = new ExpOp();

	private ExpOp() {
		super("exp");
	}

	public static Function substitute(Function g) {
		return new UnaryOperation(instance, g);
	}

	@Override
	public double apply(double x) {
		return Math.exp(x);
	}

	@Override
	public Function derivative(Function g, Function dg) {
		// (e^g)' = e^g * g', using a newly built e^g node.
		return MultOp.inst.with(substitute(g), dg);
	}

	@Override
	public String format(Function g) {
		// Operands below atom precedence get brackets: e^(x + 1), but e^x.
		return g.getPrecedence() < Function.ATOM ? "e^(" + g + ")" : "e^" + g;
	}

	@Override
	public int getPrecedence() {
		// Power precedence makes an enclosing power bracket it, as in (e^x)^2.
		return Function.POWER;
	}
}
