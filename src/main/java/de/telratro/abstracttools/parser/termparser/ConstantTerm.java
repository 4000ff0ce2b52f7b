package de.telratro.abstracttools.parser.termparser;

/**
 * Ein Blatt: eine Konstante oder ein Bezeichner ohne Argumentliste.
 */
public class ConstantTerm extends Term {

	private final String symbol;

	public ConstantTerm(String symbol) {
		this.symbol = symbol;
	}

	public String getConstantSymbol() {
		return symbol;
	}

	@Override
	public String toString() {
		return symbol;
	}
}
