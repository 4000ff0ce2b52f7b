/*
 * Represents the two elements of GF(2) as the singletons ZERO and ONE, with ids 0 and 1. Addition
 * is XOR and multiplication is AND; each looks up the result in a table, so results are always the
 * same shared instances and can be compared with ==.
 */
package de.telratro.abstracttools.algebra.specific;

import de.telratro.abstracttools.algebra.AbstractFieldElement;

public class GF2FieldElement extends AbstractFieldElement<GF2FieldElement> {

    public static GF2FieldElement ZERO = new GF2FieldElement(0);
    public static GF2FieldElement ONE = new GF2FieldElement(1);
    /**
     * Index must equal id, so ZERO has to sit at position 0 and ONE at position 1.
     */
    private static GF2FieldElement fieldElements[] = {ZERO, ONE};
    private int id;

    private GF2FieldElement(int id) {
        this.id = id;
    }

    @Override
    public GF2FieldElement getAdditiveInverse() {
        // Since 1 + 1 = 0, each element is its own additive inverse.
        return this;
    }

    @Override
    public GF2FieldElement getMultiplicativeInverse() {
        if (this == ZERO) {
            throw new RuntimeException("Division by zero.");
        } else {
            // Only ONE reaches this line, and 1·1 = 1.
            return  this;
        }
    }

    @Override
    public GF2 getRing() {
        return GF2.K;
    }

    @Override
    public GF2FieldElement add(GF2FieldElement other) {
        // Example: 1 XOR 1 = 0 gives ZERO, and 0 XOR 1 = 1 gives ONE.
        return fieldElements[id ^ other.id];
    }

    @Override
    public GF2FieldElement mult(GF2FieldElement other) {
        // Example: 1 AND 0 = 0 gives ZERO; only ONE·ONE gives ONE.
        return fieldElements[id & other.id];
    }

    public int getIntValue() {
        return id;
    }

    @Override
    public String toString() {
        return id + "";
    }
}
