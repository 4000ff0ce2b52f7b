/*
 * Leaf standing for a named variable. Equality and hash go by the name alone, so two generate
 * calls with the same name give interchangeable objects.
 */
package de.telratro.abstracttools.formalFunctions.framework;

/**
 * Eine Variable; Variablen mit gleichem Namen sind gleich.
 */
public class Variable extends Function {

	private final String name;

	private Variable(String name) {
		this.name = name;
	}

	public static Variable generate(String name) {
		return new Variable(name);
	}

	public String getName() {
		return name;
	}

	@Override
	public Function simplify() {
		return this;
	}

	@Override
	public Function substitute(Variable v, Function f) {
		// Matches by name through equals, not by identity.
		return equals(v) ? f : this;
	}

	@Override
	public Function getDerivative(String var) {
		// Compares the raw name: 1 for this variable, 0 for any other name.
		return name.equals(var) ? Constant.ONE : Constant.ZERO;
	}

	@Override
	public int getPrecedence() {
		return ATOM;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Variable && ((Variable) other).name.equals(name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}

	@Override
	public String toString() {
		return name;
	}
}
