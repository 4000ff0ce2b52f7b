package de.telratro.abstracttools.graph;

import java.util.LinkedList;

/**
 * Gerichteter Graph mit beschrifteten Kanten. Knoten werden ueber ihr Label gefunden (equals);
 * da Labels sich aendern duerfen, wird bei jeder Suche neu verglichen.
 */
public class Graph {

	private final LinkedList<GraphNode> nodes = new LinkedList<GraphNode>();
	private final LinkedList<GraphEdge> edges = new LinkedList<GraphEdge>();

	public Graph() {
	}

	public void addNode(Object label) {
		nodes.add(new GraphNode(label));
	}

	/**
	 * Der Knoten mit diesem Label, oder null.
	 */
	public GraphNode getNode(Object label) {
		for (GraphNode n : nodes)
			if (n.getLabel().equals(label))
				return n;
		return null;
	}

	private GraphNode getExistingNode(Object label) {
		GraphNode n = getNode(label);
		if (n == null)
			throw new IllegalArgumentException("No node with label " + label);
		return n;
	}

	/**
	 * Eine Kante mit gleicher Quelle, gleichem Ziel und gleicher Beschriftung wird nur einmal angelegt.
	 */
	public void connectNodes(Object srcLabel, Object destLabel, Object edgeLabel) {
		GraphNode src = getExistingNode(srcLabel);
		GraphNode dest = getExistingNode(destLabel);
		for (GraphEdge e : edges)
			if (e.getSource() == src && e.getDestination() == dest && e.getLabel().equals(edgeLabel))
				return;
		edges.add(new GraphEdge(src, dest, edgeLabel));
	}

	/**
	 * Entfernt den Knoten samt allen Kanten, die an ihm haengen.
	 */
	public void removeNode(Object label) {
		GraphNode n = getExistingNode(label);
		edges.removeIf(e -> e.getSource() == n || e.getDestination() == n);
		nodes.remove(n);
	}

	/**
	 * Entfernt alle Kanten von src nach dest.
	 */
	public void removeEdge(Object srcLabel, Object destLabel) {
		GraphNode src = getExistingNode(srcLabel);
		GraphNode dest = getExistingNode(destLabel);
		edges.removeIf(e -> e.getSource() == src && e.getDestination() == dest);
	}

	/**
	 * Die Ziele aller Kanten, die von src ausgehen und edgeLabel tragen.
	 */
	public LinkedList<GraphNode> getDestinations(Object srcLabel, Object edgeLabel) {
		GraphNode src = getExistingNode(srcLabel);
		LinkedList<GraphNode> l = new LinkedList<GraphNode>();
		for (GraphEdge e : edges)
			if (e.getSource() == src && e.getLabel().equals(edgeLabel) && !l.contains(e.getDestination()))
				l.add(e.getDestination());
		return l;
	}

	/**
	 * Die Knoten, von denen eine Kante zu n fuehrt.
	 */
	public LinkedList<GraphNode> getSources(GraphNode n) {
		LinkedList<GraphNode> l = new LinkedList<GraphNode>();
		for (GraphEdge e : edges)
			if (e.getDestination() == n && !l.contains(e.getSource()))
				l.add(e.getSource());
		return l;
	}

	public LinkedList<GraphNode> getNodes() {
		return nodes;
	}

	public LinkedList<GraphEdge> getEdges() {
		return edges;
	}
}
