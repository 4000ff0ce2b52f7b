package de.telratro.abstracttools.formalFunctions.Operations;

import de.telratro.abstracttools.formalFunctions.framework.Function;

/**
 * Eine einstellige Funktion wie sin; jede Unterklasse baut mit ihrem statischen substitute(g)
 * die Verkettung mit g.
 */
public abstract class UnaryOperator {

	private final String name;

	protected UnaryOperator(String name) {
		this.name = name;
	}

	public abstract double apply(double x);

	/**
	 * Die Ableitung der Verkettung mit g nach der Kettenregel, aus g und seiner Ableitung dg.
	 */
	public abstract Function derivative(Function g, Function dg);

	public String format(Function g) {
		return name + "(" + g + ")";
	}

	public int getPrecedence() {
		return Function.ATOM;
	}
}
