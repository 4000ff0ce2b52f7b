package de.telratro.abstracttools.parser.termparser;

import java.util.LinkedList;

/**
 * Ein geklammerter Term; sein einziges Argument ist der Term in den Klammern.
 */
public class BracedTerm extends FunctionTerm {

	public BracedTerm(String openingBrace, Term inner) {
		super(openingBrace, new LinkedList<Term>(java.util.List.of(inner)));
	}

	@Override
	public String toString() {
		return "(" + getArgument(0) + ")";
	}
}
