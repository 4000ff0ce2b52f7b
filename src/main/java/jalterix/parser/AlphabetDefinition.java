/*
 * Holds a set of tape symbols together with a numbering of them, so callers can test membership
 * through the set and walk the symbols by index 0..n-1 through getSymbol. Every constructor puts
 * "_" into the alphabet, appending it after the listed symbols when it is missing. add appends a
 * symbol at the next free index, and remove keeps the indices contiguous by moving the
 * last-numbered symbol into the freed slot.
 */
package jalterix.parser;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import tm.Alphabet;

import jalterix.parser.atoms.Symbol;
import jalterix.parser.types.atoms.CodeChunk;

/**
 * The syntactical form of an alphabet, defining the Alphabet 
 * for a TM-Shortcut program.
 */
public class AlphabetDefinition extends CodeChunk implements Alphabet{
	
	/**
	 * Membership set; getSymbols returns it directly, and size() counts its distinct symbols.
	 */
	private HashSet<String> alph = new HashSet<String>();
	/**
	 * Index-to-symbol map whose keys run 0..size()-1 without gaps, since add and the constructors
	 * use the current size as the next key.
	 */
	private HashMap<Integer,String> enumeration;
	
	public AlphabetDefinition(List<Symbol> li) {
		// The chunk spans from the first to the last listed symbol, so an empty list fails at
		// get(0).
		super(li.get(0),li.get(li.size()-1));
		for( Symbol s : li )
			alph.add(s.getContent());
		enumeration = new HashMap<Integer,String>();
		// A symbol listed twice keeps its first position only, so size() counts every position.
		for( int i = 0; i < li.size(); i++ )
			if( !enumeration.containsValue(li.get(i).getContent()) )
				enumeration.put(enumeration.size(), li.get(i).getContent());
		// For [a, b] the result is the set {a, b, _} with numbering 0:a, 1:b, 2:_; for [a, _]
		// nothing is appended.
		if( !alph.contains("_") ) {
			alph.add("_");
			enumeration.put(enumeration.size(),"_");
		}
	}
	
	public AlphabetDefinition(Symbol symbol) {
		alph.add(symbol.getContent());
		alph.add("_");
		enumeration = new HashMap<Integer, String>();
		enumeration.put(0,symbol.getContent());
		enumeration.put(1, "_");
	}
	
	private AlphabetDefinition() {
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
		// Scans indices in order for the symbol; if the symbol is not numbered here, the index
		// stays -1.
		int removementIndex = -1;
		for( int i = 0; i < enumeration.size(); i++ ) {
			if( enumeration.get(i) == null )
				System.out.println("");
			if( enumeration.get(i).equals(symbol) ) {
				removementIndex = i;
				break;
			}
		}
		// symbol not part of this alphabet: nothing to rearrange
		if( removementIndex == -1 )
			return;
		// Removing the last index needs no move; otherwise the last symbol fills the gap, so {0:a,
		// 1:b, 2:_} minus a gives {0:_, 1:b} and the order is not kept.
		if( removementIndex == enumeration.size()-1 )
			enumeration.remove(removementIndex);
		else {
			enumeration.put(removementIndex, enumeration.get(enumeration.size()-1));
			enumeration.remove(enumeration.size()-1);
		}
	}
	
	public void remove(Symbol symbol) {
		remove(symbol.getContent());
	}

	@Override
	public int size() {
		return alph.size();
	}
	
	public boolean contains(Symbol s) {
		return alph.contains(s.getContent());
	}

	@Override
	public String getSymbol(int i) {
		return enumeration.get(i);
	}
	
	@Override
	public Object clone() {
		// Starts from the private constructor, drops its "_" and copies this set, so "_" is
		// present only if it is present here.
		AlphabetDefinition cl = new AlphabetDefinition();
		cl.alph.remove("_");
		cl.alph.addAll(alph);
		for( int i = 0; i < alph.size(); i++ )
			cl.enumeration.put(i, enumeration.get(i));
		return cl;
	}
	
	@Override
	public boolean add(String symbol) {
		if( !alph.contains(symbol) ) {
			// A new symbol takes index size(); a duplicate changes nothing and returns false.
			enumeration.put(enumeration.size(), symbol);
			alph.add(symbol);
			return true;
		}
		else
			return false;
	}
	
	@Override
	public String toString() {
		String s = "{";
		for( String t : alph )
			s = s + t + ", ";
		if( s.length() > 1 )
			s = s.substring(0,s.length()-2);
		s = s + "}";
		return s;
	}
	
	@Override
	public boolean contains(String s) {
		return alph.contains(s);
	}

	@Override
	public boolean isSubAlphabetOf(Alphabet other) {
		// Compares the symbol sets only and ignores the numbering.
		return other.getSymbols().containsAll(this.alph);
	}
}
