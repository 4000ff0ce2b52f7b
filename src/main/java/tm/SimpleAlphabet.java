/*
 * Alphabet kept in two structures: a hash set for membership and a map from indices 0 to n-1 onto
 * symbols for getSymbol. Each constructor adds the blank "_" if it is missing and gives it the
 * next free index. add appends at the end, remove keeps the indices contiguous, and clone copies
 * both structures index by index.
 */
package tm;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class SimpleAlphabet implements Alphabet {
	private HashSet<String> alph = new HashSet<String>();
	private HashMap<Integer, String> enumeration;

	public SimpleAlphabet(List<String> symbols) {
		for (String s : symbols) {
			alph.add(s);
		}
		enumeration = new HashMap<Integer, String>();
		// A symbol listed twice keeps its first index only.
		for (int i = 0; i < symbols.size(); i++) {
			if (!enumeration.containsValue(symbols.get(i)))
				enumeration.put(enumeration.size(), symbols.get(i));
		}
		if (!alph.contains("_")) {
			alph.add("_");
			enumeration.put(enumeration.size(), "_");
		}
	}

	public SimpleAlphabet(String symbol) {
		alph.add(symbol);
		alph.add("_");
		enumeration = new HashMap<Integer, String>();
		enumeration.put(0, symbol);
		enumeration.put(1, "_");
	}

	public SimpleAlphabet() {
		alph.add("_");
		enumeration = new HashMap<Integer, String>();
		enumeration.put(0, "_");
	}

	@Override
	public Collection<String> getSymbols() {
		return alph;
	}

	@Override
	public void remove(String symbol) {
		alph.remove(symbol);
		int removementIndex = -1;
		for (int i = 0; i < enumeration.size(); i++) {
			if (enumeration.get(i) == null) {
				System.out.println("");
			}
			if (enumeration.get(i).equals(symbol)) {
				removementIndex = i;
				break;
			}
		}
		if (removementIndex == -1)
			return;
		// keep the indices contiguous: move the last symbol into the freed slot
		if (removementIndex == enumeration.size() - 1) {
			enumeration.remove(removementIndex);
		} else {
			// Example: removing a from {0:a, 1:b, 2:_} gives {0:_, 1:b}.
			enumeration.put(removementIndex, enumeration.get(enumeration.size() - 1));
			enumeration.remove(enumeration.size() - 1);
		}
	}

	@Override
	public boolean add(String symbol) {
		if (!alph.contains(symbol)) {
			enumeration.put(enumeration.size(), symbol);
			alph.add(symbol);
			return true;
		} else
			return false;
	}

	@Override
	public int size() {
		return alph.size();
	}

	@Override
	public String getSymbol(int index) {
		return enumeration.get(index);
	}

	@Override
	public Object clone() {
		SimpleAlphabet cl = new SimpleAlphabet();
		// The new alphabet starts with only the blank; dropping it lets the copied set decide
		// whether the blank is present.
		cl.alph.remove("_");
		cl.alph.addAll(this.alph);
		// Overwrites the blank that the no-argument constructor put at index 0 with this
		// alphabet's own order.
		for (int i = 0; i < this.alph.size(); i++) {
			cl.enumeration.put(i, this.enumeration.get(i));
		}
		return cl;
	}

	@Override
	public boolean isSubAlphabetOf(Alphabet other) {
		// True when every symbol here, the blank included, is also in the other alphabet.
		return (other.getSymbols().containsAll(alph));
	}

	@Override
	public String toString() {
		String s = "{";
		for (String t : alph)
			s += t + ", ";
		// Cuts the trailing ", "; an empty set prints {}.
		if (s.length() > 1) {
			s = s.substring(0, s.length() - 2);
		}
		s += "}";
		return s;
	}

	@Override
	public boolean contains(String s) {
		return alph.contains(s);
	}
	
}
