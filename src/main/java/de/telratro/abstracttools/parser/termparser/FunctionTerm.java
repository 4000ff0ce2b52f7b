package de.telratro.abstracttools.parser.termparser;

import java.util.LinkedList;

/**
 * Ein Operator oder eine Funktion mit ihren Argumenten, von links nach rechts.
 */
public class FunctionTerm extends Term {

	private final String functionSymbol;
	private final LinkedList<Term> arguments;

	public FunctionTerm(String functionSymbol, LinkedList<Term> arguments) {
		this.functionSymbol = functionSymbol;
		this.arguments = arguments;
	}

	/**
	 * Der Operatortext oder der Funktionsname.
	 */
	public String getFunctionSymbol() {
		return functionSymbol;
	}

	public LinkedList<Term> getArguments() {
		return arguments;
	}

	public Term getArgument(int i) {
		return arguments.get(i);
	}

	@Override
	public String toString() {
		return functionSymbol + arguments;
	}
}
