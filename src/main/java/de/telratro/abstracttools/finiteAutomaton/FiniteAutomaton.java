package de.telratro.abstracttools.finiteAutomaton;

import de.telratro.abstracttools.graph.Graph;
import de.telratro.abstracttools.graph.GraphNode;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Automaton whose states are the node labels of the graph and whose transitions are graph edges
 * carrying an input symbol. The start state is q_0 and the accepting list is F.
 */
public class FiniteAutomaton {

	/**
	 * \Delta
	 * \Sigma
	 * 
	 */
	private Graph structure;

	/**
	 * q_0
	 */
	private Object start;

	/**
	 * F
	 */
	private LinkedList<Object> accepting;

	public FiniteAutomaton() {
		throw new Error("Unresolved compilation problems: \n\tThe constructor Graph() is undefined\n\tType mismatch: cannot convert from element type Object to GraphNode\n\tType mismatch: cannot convert from element type Object to GraphEdge\n\tType mismatch: cannot convert from element type Object to GraphNode\n\tType mismatch: cannot convert from element type Object to GraphNode\n\tType mismatch: cannot convert from Object to GraphNode\n\tType mismatch: cannot convert from element type Object to GraphNode\n\tThe constructor Graph() is undefined\n\tType mismatch: cannot convert from element type Object to GraphNode\n");
	}

	public void addState(Object label) {
		this.structure.addNode(label);
	}
	public void addEdge(Object src, Object dest, Object alpha) {
		this.structure.connectNodes(src, dest, alpha);
	}
	public void removeState(Object label) {
		this.structure.removeNode(label);
	}
	public void removeEdge(Object s, Object t) {
		this.structure.removeEdge(s, t);
	}

	/**
	 * The assert only runs when assertions are enabled. Otherwise any label is stored, even one
	 * with no node.
	 */
	public void setStartState(Object o) {
		assert(this.structure.getNode(o) != null);
		this.start = o;
	}
	public void addAcceptingState(Object o) {
		assert(this.structure.getNode(o) != null);
		this.accepting.add(o);
	}

	public boolean isAccepting(Object label) {
		return this.accepting.contains(label);
	}

	public boolean isStarting(Object label) {
		return label.equals(this.start);
	}

	/**
	 * Removes the symbols from the caller's list as it reads them, so pass a copy to keep the
	 * word. Needs a start state and at least one accepting state.
	 */
	public boolean accepts(LinkedList<Object> input) {
		assert(this.start != null);
		assert(this.accepting.size() > 0);
		return this.accepts(input, this.start);
	}

	/**
	 * Follows every destination reachable on the next symbol and succeeds on the first branch that
	 * accepts. Once the input is used up, the word is accepted only if the current state is
	 * accepting.
	 */
	private boolean accepts(LinkedList<Object> input, Object current) {
		if(input.size() == 0) {
			return this.isAccepting(current);
		}
		else {
			Object o = input.getFirst();
			input.removeFirst();
			LinkedList<GraphNode> l = this.structure.getDestinations(current, o);
			// If no edge carries the symbol, the loop does nothing and this branch rejects.
			for (GraphNode n : l) {
				if(this.accepts(input, n.getLabel()))
					return true;
			}
			return false;
		}
	}
	
	public boolean isTransformationComplete(Collection<Object> alphabet) {
		throw new Error("Unresolved compilation problem: \n\tType mismatch: cannot convert from element type Object to GraphNode\n");
	}

	@Override
	public String toString() {
		throw new Error("Unresolved compilation problem: \n\tType mismatch: cannot convert from element type Object to GraphEdge\n");
	}
	
	public FiniteAutomaton minimize() {
		throw new Error("Unresolved compilation problems: \n\tType mismatch: cannot convert from element type Object to GraphNode\n\tType mismatch: cannot convert from element type Object to GraphNode\n\tType mismatch: cannot convert from Object to GraphNode\n");
	}

	/**
	 * Pair nodes are labelled with a HashSet of two nodes. A size of 2 means the pair is unmarked,
	 * and adding "m" marks it. The method recurses only on pairs it has just marked, so dependency
	 * cycles still terminate.
	 */
	private void propagateAcceptanceDifferences(Graph dependencies, GraphNode n) {
		LinkedList<GraphNode> l = dependencies.getSources(n);
		for (GraphNode d : l) {
			HashSet label = (HashSet) d.getLabel();
			if(label.size() == 2) {
				label.add("m");
				this.propagateAcceptanceDifferences(dependencies, d);
			}
		}
	}

	private void markAcceptanceDifferences(Graph dependencies) {
		throw new Error("Unresolved compilation problem: \n\tType mismatch: cannot convert from element type Object to GraphNode\n");
	}

	private Graph buildPairDependencyGraph() {
		throw new Error("Unresolved compilation problems: \n\tThe constructor Graph() is undefined\n\tType mismatch: cannot convert from element type Object to GraphNode\n");
	}

	/**
	 * Returns the first GraphNode in HashSet iteration order, not insertion order, and skips the
	 * "m" marker. Fails if the set has no node.
	 */
	private GraphNode getFirst(HashSet s) {
		Iterator iter = s.iterator();
		Object o = iter.next();
		if(!(o instanceof GraphNode))
			o = iter.next();
		return (GraphNode) o;
	}

	/**
	 * Returns the second GraphNode in iteration order, skipping "m" wherever it sits. The set
	 * needs two nodes.
	 */
	private GraphNode getLast(HashSet s) {
		Iterator iter = s.iterator();
		Object o = iter.next();
		if(!(o instanceof GraphNode))
			o = iter.next();
		o = iter.next();
		if(!(o instanceof GraphNode))
			o = iter.next();
		return (GraphNode) o;
	}

}
