/*
 * Builds polynomials over GF(2) from bit patterns given as a binary string, int, long or
 * BigInteger. The numeric constructors render the value in base 2 and share the string path, which
 * turns it into a coefficient vector. The main method times printing the irreducible polynomials
 * up to degree 32.
 */
package de.telratro.abstracttools.algebra.polynomials;

import de.telratro.abstracttools.algebra.MathVector;
import de.telratro.abstracttools.algebra.specific.GF2;
import de.telratro.abstracttools.algebra.specific.GF2FieldElement;

import java.math.BigInteger;

public class GF2Polynomial extends Polynomial<GF2FieldElement>
{
	public GF2Polynomial(MathVector<GF2FieldElement> coeffs)
	{
		super(coeffs);
	}

	public GF2Polynomial(String coeffs)
	{
		super(binVecFor(coeffs));
	}

	public GF2Polynomial(int coeffs)
	{
		this(Integer.toBinaryString(coeffs));
	}

	public GF2Polynomial(long coeffs)
	{
		this(Long.toBinaryString(coeffs));
	}

	public GF2Polynomial(BigInteger coeffs)
	{
		this(coeffs.toString(2));
	}

	/**
	 * The last character is the constant term, so "1011" gives x^3 + x + 1; any character other
	 * than '0' counts as one.
	 */
	private static MathVector<GF2FieldElement> binVecFor(String s)
	{
		MathVector<GF2FieldElement> v=new MathVector<GF2FieldElement>(GF2.K,s.length());
		for(int i=0; i<s.length(); i++)
			v.set(i, s.charAt(s.length()-i-1)=='0'?GF2FieldElement.ZERO:GF2FieldElement.ONE);
		return v;
	}

	public static void main(String[] args)
	{
		long t1=System.currentTimeMillis();
		GF2.GF2PolynomialRing.printIrreduziblePolynomialsUpToDegree(32);
		long t2=System.currentTimeMillis();
		System.out.println("time: "+(t2-t1)+"ms");
	}
}
