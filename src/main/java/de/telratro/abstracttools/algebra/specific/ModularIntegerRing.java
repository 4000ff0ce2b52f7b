/*
 * Models the integers modulo m by holding m as an element, its own ZERO and ONE, and a polynomial
 * ring over itself. Arithmetic is handed to the elements, which reduce by getModulus().value. The
 * extended Euclidean routine here is what the elements call to find inverses, and the inner
 * iterator walks the residues by repeated addition of ONE.
 */
package de.telratro.abstracttools.algebra.specific;

import de.telratro.abstracttools.algebra.AbstractRing;
import de.telratro.abstracttools.algebra.polynomials.PolynomialRing;

import java.math.BigInteger;
import java.util.Iterator;

/**
 * The integer ring modulo an integer <code>modulus</code>, sometimes also denoted with <code>Z_n</code>.
 */
public class ModularIntegerRing extends AbstractRing<ModularIntegerRingElement> {

	/**
	 * Yields 0, 1, ..., m-1 in order, and a null marker ends the walk once a step wraps back to
	 * ZERO. For m = 1, ONE reduces to 0, so only 0 is returned.
	 */
	private class ModularIntegerIterator implements Iterator<ModularIntegerRingElement> {

		private ModularIntegerRingElement nextElem;
		
		public ModularIntegerIterator() {
			this.nextElem = ZERO;
		}
		
		public boolean hasNext() {
			if (nextElem != null) return true;
			else return false;
		}

		public ModularIntegerRingElement next() {
			ModularIntegerRingElement current = nextElem;
			this.nextElem = this.nextElem.add(ONE);
			if (this.nextElem.equals(ZERO)) this.nextElem = null;
			return current;
		}
		
	}
	
	private ModularIntegerRingElement modulus;
	
	public final ModularIntegerRingElement ONE;
	public final ModularIntegerRingElement ZERO;
	
	private PolynomialRing<ModularIntegerRingElement> myPolynomialRing;
	
	/**
	 * tries to find g, x and y with <code>g = p*x + q*y = ggT(p,q)</code>.
	 * Returns an array <code>[g,x,y]</code>
	 * @param p element p
	 * @param q element q 
	 */
	public ModularIntegerRingElement[] extendedEuklid(ModularIntegerRingElement p, 
			ModularIntegerRingElement q) {
		ModularIntegerRing ring = (ModularIntegerRing) p.getRing();
		if (ring.isAdditiveNeutral(q)) {
			ModularIntegerRingElement[] result = new ModularIntegerRingElement[3];
			result[0] = p;
			result[1] = ring.getMultiplicativeNeutral();
			result[2] = ring.getAdditiveNeutral();
			return result;
		}
		
		// divide p and q
		ModularIntegerRingElement pDividedByQ = new ModularIntegerRingElement(p.value.divide(q.value),this);
		ModularIntegerRingElement pModuloQ = new ModularIntegerRingElement(p.value.mod(q.value),this);
		ModularIntegerRingElement[] sub = extendedEuklid(q, pModuloQ);
		ModularIntegerRingElement[] result = new ModularIntegerRingElement[3];
		result[0] = sub[0];
		result[1] = sub[2];
		result[2] = sub[1].sub(sub[2].mult(pDividedByQ));
		return result;
	}
	
	public ModularIntegerRing(BigInteger m) {
		// The modulus is kept unreduced through the flag constructor and must be set first,
		// because the constructors building ONE and ZERO reduce by getModulus().value.
		// BigInteger.mod throws ArithmeticException there when m is not positive.
		modulus = new ModularIntegerRingElement(m,true,this);
		ONE = new ModularIntegerRingElement(1L,this);
		ZERO = new ModularIntegerRingElement(0L,this);
		myPolynomialRing = new PolynomialRing<ModularIntegerRingElement>(this);
	}
	
	public ModularIntegerRing(long m) {
		modulus = new ModularIntegerRingElement(BigInteger.valueOf(m),true,this);
		ONE = new ModularIntegerRingElement(1L,this);
		ZERO = new ModularIntegerRingElement(0L,this);
		myPolynomialRing = new PolynomialRing<ModularIntegerRingElement>(this);
	}
	
	public ModularIntegerRingElement getModulus() {
		return modulus;
	}
	
	@Override
	public ModularIntegerRingElement getAdditiveNeutral() {
		return ZERO;
	}

	@Override
	public ModularIntegerRingElement getMultiplicativeNeutral() {
		return ONE;
	}

	@Override
	public ModularIntegerRingElement add(ModularIntegerRingElement first, ModularIntegerRingElement second) {
		return first.add(second);
	}

	@Override
	public ModularIntegerRingElement mult(ModularIntegerRingElement first, ModularIntegerRingElement second) {
		return first.mult(second);
	}

	@Override
	public boolean knowsMultiplicativeInversionMethod() {
		return true;
	}

	@Override
	public boolean isFinite() {
		return true;
	}

	@Override
	public Iterator<ModularIntegerRingElement> elementIterator() {
		return new ModularIntegerIterator();
	}

	@Override
	public PolynomialRing<ModularIntegerRingElement> getMyPolynomialRing() {
		return myPolynomialRing;
	}
	
	@Override
	public String toString() {
		return "Integer Ring modulo "+modulus;
	}
}
