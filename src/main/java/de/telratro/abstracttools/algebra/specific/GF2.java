/*
 * Provides the two-element field as the singleton K and passes all arithmetic to the shared
 * GF2FieldElement constants ZERO and ONE. Its iterator yields ZERO, then ONE, then reports that
 * nothing is left. PolynomialRing's iterator relies on that finite end to carry into the next
 * exponent. A single GF2PolynomialRing is built over K.
 */
package de.telratro.abstracttools.algebra.specific;

import de.telratro.abstracttools.algebra.AbstractField;
import de.telratro.abstracttools.algebra.polynomials.PolynomialRing;

import java.util.Iterator;

public class GF2 extends AbstractField<GF2FieldElement> {

    private class GF2Iterator implements Iterator<GF2FieldElement> {

        private GF2FieldElement nextElem;

        public GF2Iterator() {
            nextElem = GF2FieldElement.ZERO;
        }

        @Override
        public boolean hasNext() {
            if (nextElem != null) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public GF2FieldElement next() {
            GF2FieldElement r = nextElem;
            // The elements are shared singletons, so == is enough; after ONE the iterator has
            // nothing left and hasNext becomes false.
            if (nextElem == GF2FieldElement.ZERO) {
                nextElem = GF2FieldElement.ONE;
            } else {
                nextElem = null;
            }
            return r;
        }
    }
    public static GF2 K = new GF2();
    /**
     * Must come after K in the source, because static fields are initialised in order and the
     * polynomial ring needs K to exist.
     */
    public static final PolynomialRing<GF2FieldElement> GF2PolynomialRing = new PolynomialRing<GF2FieldElement>(K);

    private GF2() {
    }

    @Override
    public GF2FieldElement getAdditiveNeutral() {
        return GF2FieldElement.ZERO;
    }

    @Override
    public GF2FieldElement getMultiplicativeNeutral() {
        return GF2FieldElement.ONE;
    }

    @Override
    public GF2FieldElement add(GF2FieldElement first, GF2FieldElement second) {
        return first.add(second);
    }

    @Override
    public GF2FieldElement mult(GF2FieldElement first, GF2FieldElement second) {
        return first.mult(second);
    }

    @Override
    public String toString() {
        return "GF(2)";
    }

    @Override
    public boolean isFinite() {
        // This field has exactly two elements, ZERO and ONE.
        return true;
    }

    @Override
    public Iterator<GF2FieldElement> elementIterator() {
        return new GF2Iterator();
    }

    @Override
    public PolynomialRing<GF2FieldElement> getMyPolynomialRing() {
        return GF2PolynomialRing;
    }
}
