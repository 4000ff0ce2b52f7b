/*
 * Addition operator for symbolic functions. Its one shared instance builds sums, adds Values,
 * differentiates term by term and drops zero operands when simplifying.
 */
package de.telratro.abstracttools.formalFunctions.Operations;

import de.telratro.abstracttools.formalFunctions.framework.Function;
import de.telratro.abstracttools.formalFunctions.framework.Value;

public class AddOp extends BinaryOperator {

	public static final AddOp inst = new AddOp();

	private AddOp() {
		super(" + ", Function.SUM);
	}

	@Override
	public Value apply(Value a, Value b) {
		return a.add(b);
	}

	@Override
	public Function derivative(Function f, Function g, Function df, Function dg) {
		// Sum rule: (f + g)' = f' + g'. BinaryOperation simplifies this result afterwards.
		return with(df, dg);
	}

	@Override
	public Function simplify(Function f, Function g) {
		if (f.isConstant(0))
			return g;
		if (g.isConstant(0))
			return f;
		return with(f, g);
	}
}
