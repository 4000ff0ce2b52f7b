/*
 * Division of symbolic functions at product precedence. A right operand of equal precedence is
 * bracketed, so a/(b*c) keeps its brackets.
 */
package de.telratro.abstracttools.formalFunctions.Operations;

import de.telratro.abstracttools.formalFunctions.framework.Constant;
import de.telratro.abstracttools.formalFunctions.framework.Function;
import de.telratro.abstracttools.formalFunctions.framework.Value;

public class DivOp extends BinaryOperator {

	public static final DivOp inst = new DivOp();

	private DivOp() {
		super("/", Function.PRODUCT);
	}

	@Override
	public boolean needsBracketsOnEqualRight() {
		return true;
	}

	@Override
	public Value apply(Value a, Value b) {
		// Value.div stays integer only for exact division: 6/3 gives 2 and 1/2 gives 0.5.
		return a.div(b);
	}

	/** Quotientenregel: (f'g - fg')/g^2. */
	@Override
	public Function derivative(Function f, Function g, Function df, Function dg) {
		Function numerator = SubOp.inst.with(MultOp.inst.with(df, g), MultOp.inst.with(f, dg));
		// The denominator g^2 uses IntPow with the constant exponent 2.
		return with(numerator, IntPow.inst.with(g, new Constant(2)));
	}

	@Override
	public Function simplify(Function f, Function g) {
		// 0/g becomes 0 and f/1 becomes f. Any other pair stays a quotient.
		if (f.isConstant(0))
			return Constant.ZERO;
		if (g.isConstant(1))
			return f;
		return with(f, g);
	}
}
