/*
 * Holds two values in final fields, read back with getFirst and getLast, for example a quotient
 * and its remainder.
 */
package de.telratro.abstracttools;

/**
 * Ein Paar aus zwei Werten.
 */
public class Pair<A, B> {

	private final A first;
	private final B last;

	public Pair(A first, B last) {
		this.first = first;
		this.last = last;
	}

	public A getFirst() {
		return first;
	}

	public B getLast() {
		return last;
	}
}
