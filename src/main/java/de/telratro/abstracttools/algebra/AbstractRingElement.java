/*
 * Base ring element that forwards add and mult to its ring, subtracts by adding the additive
 * inverse, and computes pot by recursive squaring; inversion and isUnit throw unless a subclass
 * overrides them.
 */
package de.telratro.abstracttools.algebra;

public abstract class AbstractRingElement<T extends RingElement> implements RingElement<T> {
	@Override
	public T sub(T el) {
		return add((T) el.getAdditiveInverse());
	}

	@Override
	public T add(T el) {
		Ring<T> f = getRing();
		return f.add((T) this, el);
	}

	@Override
	public T mult(T el) {
		Ring<T> f = getRing();
		return f.mult((T) this, el);
	}

	@Override
	public T pot(int k) {
		if (k==0) {
			return getRing().getMultiplicativeNeutral();
		}
		if (k<0) {
			// A negative power is the power of the inverse.
			return (T) getMultiplicativeInverse().pot(-k);
		}
		
		// Square once and recurse on half the exponent: for k=5, r=x², r.pot(2) gives x⁴, and the
		// odd branch multiplies by x to give x⁵.
		T r = mult((T)this);
		if (k%2==0) {
			return (T) r.pot(k/2);
		} else {
			return mult((T) r.pot((k-1)/2));
		}
	}

	@Override
	public boolean isAdditiveNeutral() {
		return getRing().isAdditiveNeutral((T)this);
	}

	@Override
	public T getMultiplicativeInverse() {
		throw new RuntimeException("Not implemented.");
	}
	
	@Override
	public boolean isUnit() {
		throw new RuntimeException("Not implemented.");
	}
}
