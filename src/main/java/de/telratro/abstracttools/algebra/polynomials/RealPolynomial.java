/*
 * Builds a polynomial over the complex field from real doubles, where argument i becomes the
 * coefficient of X^i, so (1, 0, 2) gives 1 + 2X^2.
 */
package de.telratro.abstracttools.algebra.polynomials;

import de.telratro.abstracttools.algebra.specific.ComplexField;
import de.telratro.abstracttools.algebra.specific.ComplexNumber;
import de.telratro.abstracttools.algebra.specific.RealNumber;

import java.util.Hashtable;

public class RealPolynomial extends Polynomial<ComplexNumber> {

    public RealPolynomial(double... coeff) {
        super(ComplexField.ComplexPolynomialRing);
        coefficients = new Hashtable<Integer, ComplexNumber>();
        int exp = 0;
        for (double re : coeff) {
            RealNumber c = new RealNumber(re);
            coefficients.put(exp, c);
            exp++;
        }
        // Zero coefficients are stored too, so (1, 0) has degree 1. With no arguments the table is
        // empty and the degree is set to 0.
        degree = exp - 1;
        if (coeff.length == 0) {
            degree = 0;
        }
    }
}
