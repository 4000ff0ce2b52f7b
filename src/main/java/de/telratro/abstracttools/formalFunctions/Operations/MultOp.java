/*
 * Multiplication of symbolic functions, with a product-rule derivative and a simplifier that moves
 * constants to the front and folds them together.
 */
package de.telratro.abstracttools.formalFunctions.Operations;

import de.telratro.abstracttools.formalFunctions.framework.Constant;
import de.telratro.abstracttools.formalFunctions.framework.Function;
import de.telratro.abstracttools.formalFunctions.framework.Value;

public class MultOp extends BinaryOperator {

	public static final MultOp inst = new MultOp();

	private MultOp() {
		super("*", Function.PRODUCT);
	}

	@Override
	public Value apply(Value a, Value b) {
		return a.mult(b);
	}

	/** Produktregel. */
	@Override
	public Function derivative(Function f, Function g, Function df, Function dg) {
		return AddOp.inst.with(with(df, g), with(f, dg));
	}

	/**
	 * Entfernt 0 und 1 und zieht Konstanten nach vorn: x*2 wird 2*x, 2*(3*x) wird 6*x.
	 */
	@Override
	public Function simplify(Function f, Function g) {
		if (f.isConstant(0) || g.isConstant(0))
			return Constant.ZERO;
		if (f.isConstant(1))
			return g;
		if (g.isConstant(1))
			return f;
		// A constant on the right is swapped to the left and simplified again, so x*2 becomes 2*x.
		if (g instanceof Constant)
			return simplify(g, f);
		// A leading constant is merged into a right-hand product that starts with a constant. For
		// 2*(3*x), apply gives 6, and the recursive call then returns 6*x.
		if (f instanceof Constant && g instanceof BinaryOperation && ((BinaryOperation) g).getOperator() == this
				&& ((BinaryOperation) g).getFirst() instanceof Constant) {
			Value c = apply(((Constant) f).getValue(), ((Constant) ((BinaryOperation) g).getFirst()).getValue());
			return simplify(new Constant(c), ((BinaryOperation) g).getSecond());
		}
		return with(f, g);
	}
}
