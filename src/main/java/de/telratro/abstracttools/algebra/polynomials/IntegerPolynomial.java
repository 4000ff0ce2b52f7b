/*
 * Builds an integer polynomial from long coefficients listed from the constant term upward: (1, 0,
 * 3, 0) stores all four entries, zeros included, and gets degree 2, while all zeros give degree 0.
 */
package de.telratro.abstracttools.algebra.polynomials;

import de.telratro.abstracttools.algebra.specific.IntegerRing;
import de.telratro.abstracttools.algebra.specific.IntegerRingElement;

import java.util.Hashtable;

public class IntegerPolynomial extends Polynomial<IntegerRingElement>
{
	public IntegerPolynomial(long... coeff)
	{
		super(IntegerRing.IntegerPolynomialRing);
		coefficients=new Hashtable<Integer,IntegerRingElement>();
		degree=0;
		int exp=0;
		for(long c:coeff)
		{
			IntegerRingElement ie=new IntegerRingElement(c);
			coefficients.put(exp++,ie);
			if(!ie.isAdditiveNeutral())
				degree=exp-1;
		}
	}
}
