/*
 * Ring element that also supports division and reports its field.
 */
package de.telratro.abstracttools.algebra;

public interface FieldElement<T extends FieldElement> extends RingElement<T> {
	public T div(T el);
	
	@Override
	public T add(T el);
	@Override
	public T mult(T el);
	@Override
	public T getMultiplicativeInverse();
	
	public Field<T> getField();
}
