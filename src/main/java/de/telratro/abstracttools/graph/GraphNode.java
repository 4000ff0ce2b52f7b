package de.telratro.abstracttools.graph;

/**
 * Ein Knoten; sein Label ist genau das Objekt, mit dem er angelegt wurde.
 */
public class GraphNode {

	private final Object label;

	GraphNode(Object label) {
		this.label = label;
	}

	public Object getLabel() {
		return label;
	}
}
