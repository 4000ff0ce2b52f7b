/*
 * Stores a residue together with its ring and keeps the residue in the range 0 to m-1, where m is
 * the ring's modulus value. The constructors and each operation reduce with BigInteger.mod. Only
 * the flag constructor keeps its input as given, which is how the ring stores m itself. Inversion
 * runs the ring's extended Euclidean routine against that modulus.
 */
package de.telratro.abstracttools.algebra.specific;

import de.telratro.abstracttools.algebra.AbstractRing;
import de.telratro.abstracttools.algebra.AbstractRingElement;
import de.telratro.abstracttools.algebra.MathVector;

import java.math.BigInteger;

public class ModularIntegerRingElement extends AbstractRingElement<ModularIntegerRingElement> {

	protected BigInteger value;
	private ModularIntegerRing myRing;
	
	public ModularIntegerRingElement(BigInteger x, ModularIntegerRing r) {
		myRing = r;
		value = x.mod(myRing.getModulus().value);
	}
	
	public ModularIntegerRingElement(long x, ModularIntegerRing r) {
		myRing = r;
		value = BigInteger.valueOf(x).mod(myRing.getModulus().value);
	}
	
	public ModularIntegerRingElement(BigInteger x, boolean useOnlyForTheConstructionOfModulus, ModularIntegerRing r) {
		myRing = r;
		value = x;
	}
	
	private ModularIntegerRingElement(ModularIntegerRing ring) {
		myRing = ring;
	}
	
	@Override
	public AbstractRing<ModularIntegerRingElement> getRing() {
		return myRing;
	}

	@Override
	public ModularIntegerRingElement getAdditiveInverse() {
		ModularIntegerRingElement result = new ModularIntegerRingElement(myRing);
		// Negating then reducing maps 0 to 0 and, for m = 7, maps 3 to 4.
		result.value = value.negate().mod(myRing.getModulus().value); 
		return result;
	}

	@Override
	public ModularIntegerRingElement add(ModularIntegerRingElement other) {
		ModularIntegerRingElement result = new ModularIntegerRingElement(myRing);
		result.value = value.add(other.value).mod(myRing.getModulus().value);
		return result;
	}

	@Override
	public ModularIntegerRingElement mult(ModularIntegerRingElement other) {
		ModularIntegerRingElement result = new ModularIntegerRingElement(myRing);
		result.value = value.multiply(other.value).mod(myRing.getModulus().value);
		return result;
	}

	@Override
	public ModularIntegerRingElement getMultiplicativeInverse() {
		ModularIntegerRingElement[] euklid = myRing.extendedEuklid(this, myRing.getModulus());
		// An inverse exists only when the gcd with the modulus is 1; for m = 6, the residue 4
		// reaches gcd 2 and gets null.
		if (euklid[0].equals(myRing.ONE)) {
			return euklid[1];
		}
		else return null; // the element is not invertible
	}

	public BigInteger getValue() {
		return value;
	}
	
	public int hashCode() {
		return value.hashCode();
	}
	
	/**
	 * Only the residue is compared, not the ring, so 3 mod 5 equals 3 mod 7.
	 */
	public boolean equals(Object other) {
		if (other instanceof ModularIntegerRingElement) {
			return ((ModularIntegerRingElement) other).value.equals(value);
		}
		else return false;
	}

	public static MathVector<ModularIntegerRingElement> getVectorFor(int base, int ... data) {
		// Each call makes a fresh ring for base; base 5 with data 7, -1 gives the vector [2, 4].
		ModularIntegerRing ring = new ModularIntegerRing(base);
		MathVector<ModularIntegerRingElement> v = new MathVector<ModularIntegerRingElement>(data.length);
		for (int i = 0; i < data.length; i++) {
			v.set(i, new ModularIntegerRingElement(data[i],ring));
		}
		return v;
	}
	
	public static int[] getArrayFor(MathVector<ModularIntegerRingElement> v) {
		int[] a = new int[v.getDimension()];
		for (int i = 0; i < v.getDimension(); i++) {
			// intValue keeps the low 32 bits, so residues beyond the int range wrap.
			a[i] = v.get(i).value.intValue();
		}
		return a;
	}
	
	@Override
	public String toString() {
		return value.toString();
	}

}
