package de.telratro.abstracttools.formalFunctions.framework;

/**
 * Eine symbolische Funktion: Konstanten, Variablen und Operationen darauf.
 */
public abstract class Function {

	/** Bindungsstaerke beim Ausgeben: Summe, Produkt, Potenz, Atom. */
	public static final int SUM = 1, PRODUCT = 2, POWER = 3, ATOM = 4;

	/**
	 * Rechnet konstante Teile aus und entfernt neutrale und absorbierende Elemente.
	 */
	public abstract Function simplify();

	/**
	 * Ersetzt jedes Vorkommen von v durch f.
	 */
	public abstract Function substitute(Variable v, Function f);

	/**
	 * Die vereinfachte Ableitung nach der Variablen mit dem Namen var.
	 */
	public abstract Function getDerivative(String var);

	public abstract int getPrecedence();

	/**
	 * Ob dies die Konstante mit dem Wert value ist.
	 */
	public boolean isConstant(double value) {
		return this instanceof Constant && ((Constant) this).getValue().getDoubleValue() == value;
	}
}
