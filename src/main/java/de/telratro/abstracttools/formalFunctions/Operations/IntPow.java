/*
 * Exponentiation of symbolic functions. It is right-associative for printing and uses Value.pow
 * for constants. The derivative has two cases, power rule or the logarithmic form, and
 * simplification handles the exponents 0 and 1.
 */
package de.telratro.abstracttools.formalFunctions.Operations;

import de.telratro.abstracttools.formalFunctions.framework.Constant;
import de.telratro.abstracttools.formalFunctions.framework.Function;
import de.telratro.abstracttools.formalFunctions.framework.Value;

public class IntPow extends BinaryOperator {

	public static final IntPow inst = new IntPow();

	private IntPow() {
		super("^", Function.POWER);
	}

	@Override
	public boolean isRightAssociative() {
		return true;
	}

	@Override
	public Value apply(Value a, Value b) {
		return a.pow(b);
	}

	/**
	 * Potenzregel fuer einen konstanten Exponenten c: c*f^(c-1)*f'. Sonst die Ableitung von
	 * e^(g*ln(f)): f^g*(g'*ln(f) + g*f'/f).
	 */
	@Override
	public Function derivative(Function f, Function g, Function df, Function dg) {
		if (g instanceof Constant) {
			Value c = ((Constant) g).getValue();
			// Example: with f = x and g = 3, c.sub gives 2 directly, so the result is 3*x^2*x'
			// before simplification.
			Function power = with(f, new Constant(c.sub(new Value(1))));
			return MultOp.inst.with(MultOp.inst.with(g, power), df);
		}
		// A non-constant exponent brings ln(f) and a division by f into the result.
		Function inner = AddOp.inst.with(MultOp.inst.with(dg, LnOp.substitute(f)),
				MultOp.inst.with(g, DivOp.inst.with(df, f)));
		return MultOp.inst.with(with(f, g), inner);
	}

	@Override
	public Function simplify(Function f, Function g) {
		// An exponent of 0 yields 1 without looking at f, and an exponent of 1 yields f itself.
		if (g.isConstant(0))
			return Constant.ONE;
		if (g.isConstant(1))
			return f;
		return with(f, g);
	}
}
