/*
 * Directed labelled edge held in final fields. Only package code creates one, and Graph compares
 * its endpoints by identity.
 */
package de.telratro.abstracttools.graph;

/**
 * Eine gerichtete Kante mit Beschriftung.
 */
public class GraphEdge {

	private final GraphNode source;
	private final GraphNode destination;
	private final Object label;

	GraphEdge(GraphNode source, GraphNode destination, Object label) {
		this.source = source;
		this.destination = destination;
		this.label = label;
	}

	public GraphNode getSource() {
		return source;
	}

	public GraphNode getDestination() {
		return destination;
	}

	public Object getLabel() {
		return label;
	}
}
