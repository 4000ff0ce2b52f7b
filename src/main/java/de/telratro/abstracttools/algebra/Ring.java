/*
 * Operations of a ring over element type T. Matrix uses the neutral elements and
 * knowsMultiplicativeInversionMethod to set up determinants, adjugates and inverses.
 */
package de.telratro.abstracttools.algebra;

import de.telratro.abstracttools.algebra.polynomials.PolynomialRing;

import java.util.Iterator;

public interface Ring<T extends RingElement> {
    T getAdditiveNeutral();

    T getMultiplicativeNeutral();

    T add(T summand1, T summand2);

    T mult(T factor1, T factor2);

    boolean isAdditiveNeutral(T element);

    boolean isMultiplicativeNeutral(T element);

    T sub(T minuend, T subtrahend);

    T getAdditiveInverse(T element);

    boolean knowsMultiplicativeInversionMethod();

    boolean isFinite();

    Iterator<T> elementIterator();

    PolynomialRing<T> getMyPolynomialRing();
}
