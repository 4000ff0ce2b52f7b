/*
 * Models a finite automaton whose states and labelled transitions are stored as nodes and edges of
 * a Graph, with a start state and a list of accepting states kept beside it. States must be added
 * before they can be made start or accepting. accepts follows every matching transition
 * recursively, so more than one transition per symbol is allowed. minimize runs table filling:
 * buildPairDependencyGraph makes one node per state pair, markAcceptanceDifferences tags the pairs
 * that differ in acceptance and pushes the tag backwards, and the unmarked pairs then decide which
 * state represents each class in the new automaton.
 */
package de.telratro.abstracttools.finiteAutomaton;

import de.telratro.abstracttools.graph.Graph;
import de.telratro.abstracttools.graph.GraphEdge;
import de.telratro.abstracttools.graph.GraphNode;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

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

	/**
	 * The start state stays null until setStartState is called, and accepts asserts that it has
	 * been set.
	 */
	public FiniteAutomaton() {
		this.structure = new Graph();
		this.accepting = new LinkedList<Object>();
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

	public void setStartState(Object o) {
		// The assert only runs with assertions enabled; without them a label that was never added
		// is stored as well.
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

	public boolean accepts(LinkedList<Object> input) {
		assert(this.start != null);
		assert(this.accepting.size() > 0);
		return this.accepts(input, this.start);
	}

	/**
	 * Each call takes one symbol off the front, follows every transition labelled with it from
	 * current, and succeeds as soon as one branch ends in an accepting state with no input left.
	 * Example: with q0 -a-> q1 and q0 -a-> q2, input [a] tries q1 first and then q2.
	 */
	private boolean accepts(LinkedList<Object> input, Object current) {
		if(input.size() == 0) {
			return this.isAccepting(current);
		}
		else {
			Object o = input.getFirst();
			// The symbol is removed from the caller's list itself, so the list passed to accepts
			// is shortened in place.
			input.removeFirst();
			LinkedList<GraphNode> l = this.structure.getDestinations(current, o);
			for (GraphNode n : l) {
				// Every branch but the last gets its own copy of the remaining symbols, because a
				// branch shortens the list it is given; the last branch can reuse the list, since
				// no sibling runs after it.
				if(this.accepts(n == l.getLast() ? input : new LinkedList<Object>(input), n.getLabel()))
					return true;
			}
			return false;
		}
	}
	
	/**
	 * Returns true only if every state has at least one transition for every symbol of the given
	 * alphabet; an empty alphabet or an automaton with no states gives true.
	 */
	public boolean isTransformationComplete(Collection<Object> alphabet) {
		for (GraphNode n : this.structure.getNodes()) {
			for (Object a : alphabet) {
				if (this.structure.getDestinations(n.getLabel(), a).isEmpty())
					return false;
			}
		}
		return true;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("start: ").append(this.start).append('\n');
		sb.append("accepting: ").append(this.accepting).append('\n');
		for (GraphEdge e : this.structure.getEdges()) {
			// Each transition is printed as one line such as q0 -a-> q1.
			sb.append(e.getSource().getLabel()).append(" -").append(e.getLabel()).append("-> ")
					.append(e.getDestination().getLabel()).append('\n');
		}
		return sb.toString();
	}
	
	public FiniteAutomaton minimize() {
		// Table filling: pairs that stay unmarked are equivalent. Each state is represented by the
		// first equivalent state in node order. The automaton must be deterministic and complete.
		Graph dependencies = this.buildPairDependencyGraph();
		this.markAcceptanceDifferences(dependencies);
		// Maps each state label to the label of its class representative.
		HashMap<Object, Object> rep = new HashMap<Object, Object>();
		for (GraphNode n : this.structure.getNodes()) {
			if (rep.containsKey(n.getLabel()))
				continue;
			rep.put(n.getLabel(), n.getLabel());
			for (GraphNode d : dependencies.getNodes()) {
				HashSet label = (HashSet) d.getLabel();
				// A pair label of size two is still unmarked, meaning its states are equivalent;
				// marked pairs also hold the string m.
				if (label.size() == 2 && label.contains(n)) {
					GraphNode other = this.getFirst(label) == n ? this.getLast(label) : this.getFirst(label);
					// putIfAbsent keeps the first representative found. Example: with states p, q,
					// r in node order and only {p,q} unmarked, q maps to p and r maps to itself.
					rep.putIfAbsent(other.getLabel(), n.getLabel());
				}
			}
		}
		// The new automaton holds the classes reachable from the start state.
		FiniteAutomaton min = new FiniteAutomaton();
		Object startRep = rep.get(this.start);
		min.addState(startRep);
		LinkedList<Object> todo = new LinkedList<Object>();
		todo.add(startRep);
		while (!todo.isEmpty()) {
			Object s = todo.removeFirst();
			for (GraphEdge e : this.structure.getEdges()) {
				// Only edges that leave a state of the current class are copied, and their targets
				// are redirected to class representatives.
				if (!rep.get(e.getSource().getLabel()).equals(s))
					continue;
				Object d = rep.get(e.getDestination().getLabel());
				if (min.structure.getNode(d) == null) {
					min.addState(d);
					todo.add(d);
				}
				min.addEdge(s, d, e.getLabel());
			}
		}
		min.setStartState(startRep);
		// An accepting state is carried over as its representative, added once, and only if that
		// class was reached from the start.
		for (Object f : this.accepting) {
			Object r = rep.get(f);
			if (min.structure.getNode(r) != null && !min.isAccepting(r))
				min.addAcceptingState(r);
		}
		return min;
	}

	/**
	 * Marks the unmarked pairs found as sources of pair n in the dependency graph and repeats from
	 * each of them; pairs that are already marked are skipped, which ends the recursion on cycles.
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
		for (GraphNode n : dependencies.getNodes()) {
			HashSet label = (HashSet) n.getLabel();
			// A pair is distinguishable when exactly one of its two states is accepting.
			if (label.size() == 2 && this.isAccepting(this.getFirst(label).getLabel()) != this.isAccepting(this.getLast(label).getLabel())) {
				label.add("m");
				this.propagateAcceptanceDifferences(dependencies, n);
			}
		}
	}

	private Graph buildPairDependencyGraph() {
		// One node per unordered pair of distinct states, and an edge from each pair to the pair of
		// its successors on every symbol, so marking can run backwards along the edges.
		Graph dependencies = new Graph();
		LinkedList<GraphNode> nodes = this.structure.getNodes();
		for (int i = 0; i < nodes.size(); i++) {
			for (int j = i + 1; j < nodes.size(); j++) {
				HashSet<GraphNode> pair = new HashSet<GraphNode>();
				pair.add(nodes.get(i));
				pair.add(nodes.get(j));
				dependencies.addNode(pair);
			}
		}
		HashSet<Object> alphabet = new HashSet<Object>();
		for (GraphEdge e : this.structure.getEdges())
			alphabet.add(e.getLabel());
		for (GraphNode n : dependencies.getNodes()) {
			HashSet label = (HashSet) n.getLabel();
			for (Object a : alphabet) {
				LinkedList<GraphNode> d1 = this.structure.getDestinations(this.getFirst(label).getLabel(), a);
				LinkedList<GraphNode> d2 = this.structure.getDestinations(this.getLast(label).getLabel(), a);
				// No edge is added when either state lacks the symbol or both go to the same
				// state, because no pair node exists for a state paired with itself.
				if (d1.isEmpty() || d2.isEmpty() || d1.getFirst() == d2.getFirst())
					continue;
				HashSet<GraphNode> successors = new HashSet<GraphNode>();
				successors.add(d1.getFirst());
				successors.add(d2.getFirst());
				dependencies.connectNodes(label, successors, a);
			}
		}
		return dependencies;
	}

	/**
	 * Returns one GraphNode of a pair set, skipping the marker string m if the iterator yields it
	 * first.
	 */
	private GraphNode getFirst(HashSet s) {
		Iterator iter = s.iterator();
		Object o = iter.next();
		if(!(o instanceof GraphNode))
			o = iter.next();
		return (GraphNode) o;
	}

	/**
	 * Returns the second GraphNode the iterator yields, skipping the marker string wherever it
	 * appears.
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
