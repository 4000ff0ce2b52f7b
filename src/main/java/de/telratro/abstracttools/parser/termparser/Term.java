package de.telratro.abstracttools.parser.termparser;

/**
 * Ein Knoten des Termbaums, den der TermParser liefert.
 */
public abstract class Term {
}
