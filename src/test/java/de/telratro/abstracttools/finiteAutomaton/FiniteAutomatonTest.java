/*
 * Tests FiniteAutomaton acceptance, completeness checks, text output and minimisation, using small
 * automata over {a, b} built from edge strings. Minimisation is checked two ways. The test counts
 * the distinct states named in the transition lines of toString, and it compares acceptance of the
 * original and the minimised automaton on every word up to length 4.
 */
package de.telratro.abstracttools.finiteAutomaton;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.junit.jupiter.api.Test;

class FiniteAutomatonTest {

	/** Builds an automaton from edges written "source symbol destination". */
	private static FiniteAutomaton automaton(String start, String accepting, String... edges) {
		FiniteAutomaton fa = new FiniteAutomaton();
		// States are gathered in order of first appearance without duplicates and all added before
		// any edge, so every endpoint exists when its edge is added.
		java.util.Set<String> states = new java.util.LinkedHashSet<String>();
		for (String e : edges) {
			String[] p = e.split(" ");
			states.add(p[0]);
			states.add(p[2]);
		}
		for (String state : states)
			fa.addState(state);
		for (String e : edges) {
			String[] p = e.split(" ");
			// Edge strings read source, symbol, destination, while addEdge takes source,
			// destination, symbol.
			fa.addEdge(p[0], p[2], p[1]);
		}
		fa.setStartState(start);
		for (String a : accepting.split(" "))
			fa.addAcceptingState(a);
		return fa;
	}

	private static boolean accepts(FiniteAutomaton fa, String word) {
		LinkedList<Object> input = new LinkedList<Object>();
		// Each character becomes a one-character String, matching the edge symbols; the empty word
		// gives an empty input list.
		for (char c : word.toCharArray())
			input.add(String.valueOf(c));
		return fa.accepts(input);
	}

	/** "ends in a" over {a, b} */
	private static FiniteAutomaton endsInA() {
		return automaton("q0", "q1", "q0 a q1", "q0 b q0", "q1 a q1", "q1 b q0");
	}

	@Test
	void acceptsWords() {
		FiniteAutomaton fa = endsInA();
		assertTrue(accepts(fa, "a"));
		assertTrue(accepts(fa, "ba"));
		assertFalse(accepts(fa, "ab"));
		assertFalse(accepts(fa, ""));
		// non-deterministic "ends in ab": a failing branch leaves the word to the next one
		FiniteAutomaton nfa = automaton("q", "qab", "q a q", "q b q", "q a qa", "qa b qab");
		assertTrue(accepts(nfa, "ab"));
		assertTrue(accepts(nfa, "bab"));
		assertFalse(accepts(nfa, "aba"));
	}

	@Test
	void completenessDependsOnAlphabetAndEdges() {
		FiniteAutomaton fa = endsInA();
		assertTrue(fa.isTransformationComplete(Arrays.asList("a", "b")));
		assertFalse(fa.isTransformationComplete(Arrays.asList("a", "b", "c")));
		// Removing the b edge from q1 back to q0 leaves q1 with no move on b.
		fa.removeEdge("q1", "q0");
		assertFalse(fa.isTransformationComplete(Arrays.asList("a", "b")));
	}

	@Test
	void toStringShowsEveryTransition() {
		String s = endsInA().toString();
		assertTrue(s.contains("start: q0"), s);
		assertTrue(s.contains("accepting: [q1]"), s);
		for (String t : new String[] { "q0 -a-> q1", "q0 -b-> q0", "q1 -a-> q1", "q1 -b-> q0" })
			assertTrue(s.contains(t), s);
	}

	private static List<String> wordsUpTo(int length) {
		List<String> words = new ArrayList<String>();
		words.add("");
		// Each word is extended as it is reached, so words come out shortest first: 1 + 2 + 4 + 8
		// + 16 = 31 words for length 4.
		for (int i = 0; i < words.size(); i++)
			if (words.get(i).length() < length) {
				words.add(words.get(i) + "a");
				words.add(words.get(i) + "b");
			}
		return words;
	}

	private static int stateCount(FiniteAutomaton fa) {
		String s = fa.toString();
		java.util.Set<String> states = new java.util.HashSet<String>();
		// Only states that appear in a transition line of the form source -symbol-> target are
		// counted.
		for (String line : s.split("\n"))
			if (line.contains(" -")) {
				states.add(line.substring(0, line.indexOf(" -")));
				states.add(line.substring(line.indexOf("> ") + 2));
			}
		return states.size();
	}

	private static void assertMinimizesTo(int states, FiniteAutomaton fa) {
		FiniteAutomaton min = fa.minimize();
		assertEquals(states, stateCount(min), min.toString());
		for (String w : wordsUpTo(4))
			assertEquals(accepts(fa, w), accepts(min, w), w);
	}

	@Test
	void minimizeMergesEquivalentStates() {
		// "contains an a", with a copy of the start state and of the accepting state
		assertMinimizesTo(2, automaton("p0", "p1 p3", "p0 a p1", "p0 b p2", "p2 a p3", "p2 b p0",
				"p1 a p3", "p1 b p1", "p3 a p3", "p3 b p3"));
		// "ends in ab": s0 and s1 are told apart only through their successors on b
		assertMinimizesTo(3, automaton("s0", "s2", "s0 a s1", "s0 b t0", "t0 a s1", "t0 b s0",
				"s1 a s1", "s1 b s2", "s2 a s1", "s2 b t0"));
	}
}
