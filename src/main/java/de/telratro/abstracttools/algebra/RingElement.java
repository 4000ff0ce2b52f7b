/*
 * Element-side ring operations returning T. Matrix combines its entries through add, mult and
 * getAdditiveInverse, and gets neutral elements via getRing.
 */
package de.telratro.abstracttools.algebra;

public interface RingElement<T extends RingElement> {

    public Ring<T> getRing();

    public T getAdditiveInverse();

    public T sub(T other);

    public T add(T other);

    public T mult(T factor);

    public T pot(int exponent);

    public boolean isUnit();

    public boolean isAdditiveNeutral();

    public T getMultiplicativeInverse();
}
