/*
 * Subtraction of symbolic functions at sum precedence, with the difference rule as its derivative.
 */
package de.telratro.abstracttools.formalFunctions.Operations;

import de.telratro.abstracttools.formalFunctions.framework.Constant;
import de.telratro.abstracttools.formalFunctions.framework.Function;
import de.telratro.abstracttools.formalFunctions.framework.Value;

public class SubOp extends BinaryOperator {

	public static final SubOp inst = new SubOp();

	private SubOp() {
		super(" - ", Function.SUM);
	}

	@Override
	public boolean needsBracketsOnEqualRight() {
		// a - (b + c) must keep its brackets, since a - b + c means something else.
		return true;
	}

	@Override
	public Value apply(Value a, Value b) {
		return a.sub(b);
	}

	@Override
	public Function derivative(Function f, Function g, Function df, Function dg) {
		// (f - g)' = f' - g'.
		return with(df, dg);
	}

	/**
	 * f - 0 wird f, 0 - g wird (-1)*g.
	 */
	@Override
	public Function simplify(Function f, Function g) {
		if (g.isConstant(0))
			return f;
		// Goes through MultOp so constants fold: 0 - 3*x becomes (-3)*x.
		if (f.isConstant(0))
			return MultOp.inst.simplify(new Constant(-1), g);
		return with(f, g);
	}
}
