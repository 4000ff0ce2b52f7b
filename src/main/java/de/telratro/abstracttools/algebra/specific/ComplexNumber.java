/*
 * Represents a complex number as a pair of RealNumber parts. Each arithmetic method returns a new
 * object. The inverse divides the conjugate by a² + b². equals compares both parts, and toString
 * treats any part within 0.01 of zero as zero.
 */
package de.telratro.abstracttools.algebra.specific;

import de.telratro.abstracttools.algebra.AbstractFieldElement;

/**
 * This class represents a complex number.
 */
public class ComplexNumber extends AbstractFieldElement<ComplexNumber> {

    protected RealNumber realPart;
    protected RealNumber imgPart;

    @Override
    public ComplexField getField() {
        return ComplexField.K;
    }

    @Override
    public ComplexField getRing() {
        return ComplexField.K;
    }

    public ComplexNumber(double real, double img) {
        realPart = new RealNumber(real);
        imgPart = new RealNumber(img);
    }

    /**
     * For subclasses that set realPart and imgPart themselves; otherwise both stay null.
     */
    protected ComplexNumber() {
    }

    public ComplexNumber(RealNumber real, RealNumber img) {
        realPart = real;
        imgPart = img;
    }

    public ComplexNumber(RealNumber r) {
        realPart = r;
        imgPart = new RealNumber(0.0);
    }

    @Override
    public ComplexNumber getAdditiveInverse() {
        return new ComplexNumber(realPart.getAdditiveInverse(),
                imgPart.getAdditiveInverse());
    }

    @Override
    public ComplexNumber getMultiplicativeInverse() {
        // r = (a - ib) / (a^2 + b^2) ; a + bi = this
        RealNumber r = (RealNumber) realPart.mult(realPart).add(imgPart.mult(imgPart));
        // The zero used to compare both parts before dividing by r.
        RealNumber n = new RealNumber(0.0);

        if (realPart.equals(n) && imgPart.equals(n)) {
            throw new RuntimeException("Division by zero.");
        } else {
            // With a zero imaginary part the real inverse is used directly. Otherwise, for 1+i, r
            // = 2 and the result is 0.5 − 0.5i.
            if (!imgPart.equals(n)) {
                return new ComplexNumber((RealNumber) realPart.div (r), (RealNumber) imgPart.getAdditiveInverse ().div (r));
            } else {
                return new ComplexNumber(realPart.getMultiplicativeInverse(), n);
            }
        }
    }

    public ComplexNumber Conjugate() {
        // Example: 2+3i becomes 2−3i; the real part object is shared, not copied.
        return new ComplexNumber(realPart, imgPart.getAdditiveInverse());
    }

    public RealNumber getAbsoluteValue() {
        // Example: 3+4i gives sqrt(9 + 16) = 5.
        return ((RealNumber) realPart.mult(realPart).add(imgPart.mult(imgPart))).sqrt();
    }

    public RealNumber getRealPart() {
        return realPart;
    }

    public RealNumber getImgPart() {
        return imgPart;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof ComplexNumber) {
            ComplexNumber o = (ComplexNumber) other;
            // Two complex numbers are equal only when both their real parts and their imaginary
            // parts are equal.
            if (realPart.equals(o.realPart) && imgPart.equals(o.imgPart)) {
                return true;
            } else {
                return false;
            }
        }
        if (other instanceof RealNumber) {
            if (imgPart.equals(RealField.K.getAdditiveNeutral())
                    && realPart.equals(((ComplexNumber) other).realPart)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }

    }

    @Override
    public String toString() {
        double t = 0.01;
        // Parts within 0.01 of zero are left out, so (0.005, 2.0) prints as the imaginary term
        // alone; RealNumber.toString is called with 3.
        if (Math.abs(imgPart.getValue()) <= t && Math.abs(realPart.getValue()) <= t) {
            return "0";
        }
        if (Math.abs(imgPart.getValue()) <= t) {
            return realPart.toString(3);
        }
        if (Math.abs(realPart.getValue()) <= t) {
            return imgPart.toString(3) + "i";
        }
        return "(" + realPart.toString(3) + " + " + imgPart.toString(3) + "i)";
    }
}
