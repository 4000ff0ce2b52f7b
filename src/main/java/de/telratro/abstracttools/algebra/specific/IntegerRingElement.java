/*
 * Wraps an arbitrary-precision BigInteger as an element of the ring returned by getRing. Add, mult
 * and negation each build a new element through the private no-argument constructor and set its
 * value directly, so no operation changes an existing element. Equality and hashing go by the
 * numeric value alone, which lets results be compared with the shared ONE and ZERO constants.
 */
package de.telratro.abstracttools.algebra.specific;

import de.telratro.abstracttools.algebra.AbstractRing;
import de.telratro.abstracttools.algebra.AbstractRingElement;

import java.math.BigInteger;

public class IntegerRingElement extends AbstractRingElement<IntegerRingElement> {

	private BigInteger value;
	
	public final static IntegerRingElement ONE = new IntegerRingElement(1L);
	public final static IntegerRingElement ZERO = new IntegerRingElement(0L);
	
	public IntegerRingElement(BigInteger x) {
		value = x;
	}
	
	public IntegerRingElement(long x) {
		value = BigInteger.valueOf(x);
	}
	
	/**
	 * Leaves value null; callers inside this class assign value right after construction.
	 */
	private IntegerRingElement() {
	}
	
	@Override
	public AbstractRing<IntegerRingElement> getRing() {
		return IntegerRing.R;
	}

	@Override
	public IntegerRingElement getAdditiveInverse() {
		IntegerRingElement result = new IntegerRingElement();
		result.value = value.negate(); 
		return result;
	}

	
	public BigInteger getValue() {
		return value;
	}
	
	@Override
	public IntegerRingElement add(IntegerRingElement other) {
		IntegerRingElement result = new IntegerRingElement();
		result.value = value.add(other.value);
		return result;
	}

	@Override
	public IntegerRingElement mult(IntegerRingElement other) {
		IntegerRingElement result = new IntegerRingElement();
		result.value = value.multiply(other.value);
		return result;
	}

	@Override
	public IntegerRingElement getMultiplicativeInverse() {
		// Only the units 1 and -1 get an inverse, each itself. Every other value, zero included,
		// yields null.
		if (value.abs().equals(ONE.value)) return this;
		else return null;
	}

	public int hashCode() {
		return value.hashCode();
	}

	public boolean equals(Object other) {
		if (other instanceof IntegerRingElement) {
			return ((IntegerRingElement) other).value.equals(value);
		}
		else return false;
	}

	@Override
	public String toString() {
		return value.toString();
	}

}
