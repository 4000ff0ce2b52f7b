/*
 * Provides the field of complex numbers as the singleton K. Addition works part by part, and
 * multiplication builds (ac − bd) + (ad + bc)i with RealField.K. The static exp helpers use
 * Euler's formula. One shared ComplexPolynomialRing is created over K and returned by
 * getMyPolynomialRing.
 */
package de.telratro.abstracttools.algebra.specific;

import de.telratro.abstracttools.algebra.AbstractField;
import de.telratro.abstracttools.algebra.RingElement;
import de.telratro.abstracttools.algebra.polynomials.PolynomialRing;

import java.util.Iterator;

public class ComplexField extends AbstractField<ComplexNumber> {

    // Additive Unit
    private static ComplexNumber ADDITIVE_NEUTRAL = new ComplexNumber(RealNumber.ADDITIVE_NEUTRAL, RealNumber.ADDITIVE_NEUTRAL);
    // Multiplicative Unit
    private static ComplexNumber MULT_NEUTRAL = new ComplexNumber(RealNumber.MULTIPLICATIVE_NEUTRAL, RealNumber.ADDITIVE_NEUTRAL);
    /**
     * Declaration order matters: K must exist before ComplexPolynomialRing is built over it, and
     * that constructor reads MULT_NEUTRAL through K, so the neutral fields must be initialised
     * first.
     */
    public static final ComplexField K = new ComplexField();
    public static final PolynomialRing<ComplexNumber> ComplexPolynomialRing = new PolynomialRing<ComplexNumber>(K);

    /**
     * Use the shared instance K.
     */
    protected ComplexField() {
    }

    @Override
    public ComplexNumber getAdditiveNeutral() {
        return ADDITIVE_NEUTRAL;
    }

    @Override
    public ComplexNumber getMultiplicativeNeutral() {
        return MULT_NEUTRAL;
    }

    public ComplexNumber add(ComplexNumber first, ComplexNumber second) {
        return new ComplexNumber((RealNumber) first.getRealPart().add(second.getRealPart()), (RealNumber)
                first.getImgPart().add(second.getImgPart()));
    }

    public ComplexNumber mult(ComplexNumber first, ComplexNumber second) {
        RealNumber a, b, c, d;
        a = first.getRealPart();
        b = first.getImgPart();
        c = second.getRealPart();
        d = second.getImgPart();

        // Example: (1+2i)(3+4i) = (3 − 8) + (4 + 6)i = −5 + 10i.
        return new ComplexNumber((RealNumber) RealField.K.mult(a, c).sub(RealField.K.mult(b, d)),
                (RealNumber) RealField.K.mult(a, d).add(RealField.K.mult(c, b)));
    }

    public static ComplexNumber exp(ComplexNumber exponent) {
        return exp(exponent.getRealPart().getValue(), exponent.getImgPart().getValue());
    }

    /**
     * Computes e^(x+iy) = e^x·(cos y + i·sin y); for example, exp(0, π) gives about −1, because
     * sin π rounds to a tiny value.
     */
    public static ComplexNumber exp(double real, double img) {
        ComplexNumber c1 = new ComplexNumber(new RealNumber(Math.cos(img)),
                new RealNumber(Math.sin(img)));
        ComplexNumber c2 = new ComplexNumber(new RealNumber(Math.exp(real)));
        return c1.mult(c2);
    }

    @Override
    public String toString() {
        return "Field of complex numbers";
    }

    @Override
    public boolean isFinite() {
        return false;
    }

    @Override
    public Iterator<ComplexNumber> elementIterator() {
        // Complex numbers cannot be listed one by one, so calling this always throws a
        // RuntimeException.
        throw new RuntimeException("This field is uncountable.");
    }

    @Override
    public PolynomialRing<ComplexNumber> getMyPolynomialRing() {
        return ComplexPolynomialRing;
    }
}
