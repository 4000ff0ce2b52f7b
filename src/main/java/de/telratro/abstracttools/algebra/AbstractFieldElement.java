/*
 * Routes field-element arithmetic through the owning field, which is getRing cast to Field: add,
 * mult and inversion call the field, sub adds the additive inverse, and div multiplies by the
 * multiplicative inverse.
 */
package de.telratro.abstracttools.algebra;

public abstract class AbstractFieldElement<T extends FieldElement> extends AbstractRingElement<T> implements FieldElement<T> {
	@Override
	public T sub(T el) {
		return add((T) el.getAdditiveInverse());
	}

	@Override
	public T div(T el) {
		return mult((T) el.getMultiplicativeInverse());
	}

	@Override
	public T add(T el) {
		Field<T> f = getField();
		return f.add((T) this, el);
	}

	@Override
	public T mult(T el) {
		Field<T> f = getField();
		return f.mult((T) this, el);
	}

	@Override
	public Field<T> getField() {
		return (Field<T>) getRing();
	}

	@Override
	public T getMultiplicativeInverse() {
		return getField().getMultiplicativeInverse((T) this);
	}

	@Override
	public boolean isUnit() {
		return !isAdditiveNeutral();
	}
}
