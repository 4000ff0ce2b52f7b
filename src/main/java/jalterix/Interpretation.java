/*
 * Holds variable bindings by name and turns a bound value into symbol text.
 */
package jalterix;

import java.util.HashMap;

import jalterix.parser.atoms.Symbol;

public class Interpretation {

	private HashMap<String, Object> varMap;
	
	public Interpretation()
	{
		varMap = new HashMap<String, Object>();
	}
	
	public void setVar(String name, Object value)
	{
		varMap.put(name, value);
	}
	
	public Object getValue(String name)
	{
		return varMap.get(name);
	}
	public String getSymbolValue(String var) throws InterpreterException {
		Object o = getValue(var);
		if(o instanceof Integer) {
			Integer x = (Integer)o;
			// Integers must be single digits, so 7 yields "7" while 10 or -1 throws; non-Integer
			// values are cast to Symbol.
			if(x < 0 || x > 9) throw new InterpreterException("Not a valid symbol.\n" + this);
			return "" + x; // Hack: Erstellung eines Strings "" + x
		}
		else return ((Symbol)o).getContent();
	}
}
