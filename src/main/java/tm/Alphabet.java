package tm;

import java.util.Collection;

/**
 * Set of tape symbols that also gives each symbol an integer index through getSymbol.
 */
public interface Alphabet extends Cloneable {
	public Collection<String> getSymbols();
	public void remove(String o);
	public int size();
	public boolean contains(String s);
	public String getSymbol(int i);
	public boolean isSubAlphabetOf(Alphabet a);
	public boolean add(String s);
	public Object clone();
}
