/*
 * Provides the ring of integers as the singleton R, with BigInteger-backed elements. Its iterator
 * never ends and lists 0, 1, −1, 2, −2, and so on. The static extendedEuklid computes a greatest
 * common divisor together with its Bezout factors. A single IntegerPolynomialRing is built over R.
 */
package de.telratro.abstracttools.algebra.specific;

import de.telratro.abstracttools.algebra.AbstractRing;
import de.telratro.abstracttools.algebra.polynomials.PolynomialRing;

import java.math.BigInteger;
import java.util.Iterator;

public class IntegerRing extends AbstractRing<IntegerRingElement> {

    private class IntegerIterator implements Iterator<IntegerRingElement> {

        private IntegerRingElement nextElem;

        public IntegerIterator() {
            nextElem = IntegerRingElement.ZERO;
        }

        @Override
        public boolean hasNext() {
            // The integers never run out, so this always returns true.
            return true;
        }

        @Override
        public IntegerRingElement next() {
            // enumerates 0, 1, -1, 2, -2, ...
            IntegerRingElement r = nextElem;
            // Steps from v to the next value: for example, 2 negates to −2 and stays negative,
            // while −2 negates to 2 and then becomes 3.
            BigInteger v = nextElem.getValue();
            if (v.equals(BigInteger.ZERO)) {
                nextElem = new IntegerRingElement(1L);
            } else {
                v = v.negate();
                if (v.signum() > 0) {
                    v = v.add(BigInteger.ONE);
                }
                nextElem = new IntegerRingElement(v);
            }
            return r;
        }
    }
    public static final IntegerRing R = new IntegerRing();
    /**
     * Must come after R in the source, because static fields are initialised in order and the
     * polynomial ring needs R to exist.
     */
    public static final PolynomialRing<IntegerRingElement> IntegerPolynomialRing = new PolynomialRing<IntegerRingElement>(R);

    private IntegerRing() {
    }

    @Override
    public IntegerRingElement getAdditiveNeutral() {
        return IntegerRingElement.ZERO;
    }

    @Override
    public IntegerRingElement getMultiplicativeNeutral() {
        return IntegerRingElement.ONE;
    }

    @Override
    public IntegerRingElement add(IntegerRingElement first, IntegerRingElement second) {
        return first.add(second);
    }

    @Override
    public IntegerRingElement mult(IntegerRingElement first, IntegerRingElement second) {
        return first.mult(second);
    }

    /**
     * Returns [g, s, t] with g = s·p + t·q. For example, p = 12 and q = 8 recurse through (8, 4)
     * to (4, 0) and give [4, 1, −1], since 4 = 12 − 8.
     */
    public static IntegerRingElement[] extendedEuklid(IntegerRingElement p, IntegerRingElement q) {
        // p must belong to IntegerRing, or this cast throws.
        IntegerRing r = (IntegerRing) p.getRing();
        if (r.isAdditiveNeutral(q)) {
            IntegerRingElement[] a = new IntegerRingElement[3];
            a[0] = p;
            a[1] = r.getMultiplicativeNeutral();
            a[2] = r.getAdditiveNeutral();
            return a;
        } else {
            // run the algorithm recursivly.
            // 1. Get actual values
            // The quotient rounds down, to match the nonnegative remainder of mod.
            IntegerRingElement pDividedByQ = new IntegerRingElement(
                    p.getValue().subtract(p.getValue().mod(q.getValue())).divide(q.getValue()));
            // BigInteger.mod throws ArithmeticException when q is negative, and its result always
            // lies in [0, q), so each recursion step gets a smaller, nonnegative second argument.
            IntegerRingElement pModuloQ = new IntegerRingElement(p.getValue().mod(q.getValue()));
            // 2. Run recursivly
            IntegerRingElement[] a = extendedEuklid(q, pModuloQ);
            // 3. Get new values,  0 -> 0; 1 -> 2; 2 -> 1 - 2 * pDividedByQ
            IntegerRingElement[] b = new IntegerRingElement[3];
            b[0] = a[0];
            b[1] = a[2];
            // Substituting the remainder p − pDividedByQ·q into the deeper result moves its
            // factors back onto p and q.
            b[2] = a[1].sub(a[2].mult(pDividedByQ));

            // the factors of p and q are represented in b[1] and b[2].
            return b;
        }
    }

    @Override
    public boolean knowsMultiplicativeInversionMethod() {
        return true;
    }

    @Override
    public String toString() {
        return "Ring of integers";
    }

    @Override
    public boolean isFinite() {
        return false;
    }

    @Override
    public Iterator<IntegerRingElement> elementIterator() {
        return new IntegerIterator();
    }

    @Override
    public PolynomialRing<IntegerRingElement> getMyPolynomialRing() {
        return IntegerPolynomialRing;
    }
}
