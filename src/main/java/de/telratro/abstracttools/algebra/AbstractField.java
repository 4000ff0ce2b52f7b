/*
 * Supplies default field operations: division and multiplicative inversion are forwarded to the
 * elements' own methods, and inversion is reported as available.
 */
package de.telratro.abstracttools.algebra;

public abstract class AbstractField<T extends FieldElement> extends AbstractRing<T> implements Field<T> {
	@Override
	public T div(T x, T y) {
		return (T) x.div(y);
	}

	@Override
	public T getMultiplicativeInverse(T x) {
		return (T) x.getMultiplicativeInverse();
	}

	@Override
	public boolean knowsMultiplicativeInversionMethod() {
		return true;
	}
}
