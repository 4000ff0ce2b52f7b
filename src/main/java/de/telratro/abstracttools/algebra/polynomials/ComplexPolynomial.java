/*
 * Converts a real polynomial into one over the complex polynomial ring by wrapping each nonzero
 * real coefficient in a complex number, keeping the degree unchanged.
 */
package de.telratro.abstracttools.algebra.polynomials;

import de.telratro.abstracttools.algebra.specific.ComplexField;
import de.telratro.abstracttools.algebra.specific.ComplexNumber;
import de.telratro.abstracttools.algebra.specific.RealField;
import de.telratro.abstracttools.algebra.specific.RealNumber;

import java.util.Hashtable;

public class ComplexPolynomial extends Polynomial
{
	public ComplexPolynomial(RealPolynomial p)
	{
		super(ComplexField.ComplexPolynomialRing);
		coefficients=new Hashtable<>();
		for(int i=0; i<=p.degree; i++)
		{
			RealNumber ce=(RealNumber) p.coefficients.get(i);
			// Absent and zero coefficients are left out of the table; getCoefficient supplies zero
			// for missing exponents.
			if(ce==null || RealField.K.getAdditiveNeutral().equals(ce))
			{
				continue;
			}
			coefficients.put(i,new ComplexNumber(ce));
		}
		degree=p.degree;
	}
}
