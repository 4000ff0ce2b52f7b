package de.telratro.abstracttools.formalFunctions.Operations;

import de.telratro.abstracttools.formalFunctions.framework.Function;

/**
 * Eine einstellige Funktion wie sin; jede Unterklasse baut mit ihrem statischen substitute(g)
 * die Verkettung mit g.
 */
public abstract class UnaryOperator {

	public abstract double apply(double x);

	/**
	 * Die Ableitung der Verkettung mit g nach der Kettenregel, aus g und seiner Ableitung dg.
	 */
	public abstract Function derivative(Function g, Function dg);

	public abstract String format(Function g);

	public int getPrecedence() {
		return Function.ATOM;
	}
}
