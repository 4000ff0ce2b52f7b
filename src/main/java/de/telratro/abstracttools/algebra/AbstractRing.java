/*
 * Base ring that tests neutral elements with equals against its own neutrals, subtracts by adding
 * the additive inverse, and leaves negation to the element.
 */
package de.telratro.abstracttools.algebra;

public abstract class AbstractRing<T extends RingElement> implements Ring<T> {
	@Override
	public boolean isAdditiveNeutral(T el) {
		return getAdditiveNeutral().equals(el);
	}

	@Override
	public boolean isMultiplicativeNeutral(T el) {
		return getMultiplicativeNeutral().equals(el);
	}

	@Override
	public T sub(T x, T y) {
		return add(x, (T) y.getAdditiveInverse());
	}

	@Override
	public T getAdditiveInverse(T x) {
		return (T) x.getAdditiveInverse();
	}

	@Override
	public boolean knowsMultiplicativeInversionMethod() {
		return false;
	}
}
