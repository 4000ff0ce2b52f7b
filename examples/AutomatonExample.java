import java.util.Arrays;
import java.util.LinkedList;

import de.telratro.abstracttools.finiteAutomaton.FiniteAutomaton;

/**
 * Builds a finite automaton for the words over {a, b} that contain an a, with more states than
 * needed, runs some words and prints the automaton and its minimised form.
 */
public class AutomatonExample {
	public static void main(String[] args) {
		FiniteAutomaton fa = new FiniteAutomaton();
		for (String s : new String[] { "p0", "p1", "p2", "p3" })
			fa.addState(s);
		fa.addEdge("p0", "p1", "a");
		fa.addEdge("p0", "p2", "b");
		fa.addEdge("p2", "p3", "a");
		fa.addEdge("p2", "p0", "b");
		fa.addEdge("p1", "p3", "a");
		fa.addEdge("p1", "p1", "b");
		fa.addEdge("p3", "p3", "a");
		fa.addEdge("p3", "p3", "b");
		fa.setStartState("p0");
		fa.addAcceptingState("p1");
		fa.addAcceptingState("p3");

		for (String word : new String[] { "", "b", "bba", "ab" }) {
			LinkedList<Object> input = new LinkedList<Object>(Arrays.asList((Object[]) word.split("")));
			if (word.isEmpty())
				input.clear();
			System.out.println("accepts \"" + word + "\": " + fa.accepts(input));
		}
		System.out.println(fa);
		System.out.println("minimised:\n" + fa.minimize());
	}
}
