/*
 * Ring whose elements can also be divided and inverted.
 */
package de.telratro.abstracttools.algebra;

public interface Field<T extends FieldElement> extends Ring<T> {
	public T div(T x, T y);
	public T getMultiplicativeInverse(T x);
}
