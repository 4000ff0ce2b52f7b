/*
 * Number type for symbolic functions, kept as an int while the result is exact and as a double
 * otherwise. Sums, differences and products are computed in long and narrowed only when they fit.
 * equals and hashCode look at the double value alone, so the int 2 equals the real 2.0.
 */
package de.telratro.abstracttools.formalFunctions.framework;

/**
 * Eine Zahl, ganz oder reell. Rechnungen mit ganzen Zahlen bleiben ganz, solange das Ergebnis
 * ganz ist und in int passt; 1/2 ergibt 0.5.
 */
public class Value {

	private final boolean integer;
	private final int intValue;
	private final double doubleValue;

	public Value(int v) {
		integer = true;
		intValue = v;
		doubleValue = v;
	}

	public Value(double v) {
		integer = false;
		intValue = 0;
		doubleValue = v;
	}

	private static Value of(long v) {
		// Example: Integer.MAX_VALUE + 1 computed in long does not survive the int cast, so it
		// becomes the double 2147483648.
		return v == (int) v ? new Value((int) v) : new Value((double) v);
	}

	public double getDoubleValue() {
		return doubleValue;
	}

	public Value add(Value o) {
		return integer && o.integer ? of((long) intValue + o.intValue) : new Value(doubleValue + o.doubleValue);
	}

	public Value sub(Value o) {
		return integer && o.integer ? of((long) intValue - o.intValue) : new Value(doubleValue - o.doubleValue);
	}

	public Value mult(Value o) {
		return integer && o.integer ? of((long) intValue * o.intValue) : new Value(doubleValue * o.doubleValue);
	}

	public Value div(Value o) {
		// 6/3 gives the int 2 and 1/2 gives the double 0.5. A zero divisor falls through to double
		// division.
		if (integer && o.integer && o.intValue != 0 && intValue % o.intValue == 0)
			return of((long) intValue / o.intValue);
		return new Value(doubleValue / o.doubleValue);
	}

	public Value pow(Value o) {
		double p = Math.pow(doubleValue, o.doubleValue);
		// A non-negative int exponent keeps an int while it fits, so 2^10 gives 1024. 2^-1 gives
		// the double 0.5.
		if (integer && o.integer && o.intValue >= 0 && Math.abs(p) < Integer.MAX_VALUE)
			return new Value((int) p);
		return new Value(p);
	}

	public boolean equals(Object other) {
		return other instanceof Value && ((Value) other).doubleValue == doubleValue;
	}

	public int hashCode() {
		return Double.hashCode(doubleValue);
	}

	/**
	 * Ganze Werte ohne Nachkommastellen.
	 */
	@Override
	public String toString() {
		if (integer)
			return Integer.toString(intValue);
		// Whole doubles below 1e15 print without a fraction, so 2.0 prints as 2.
		if (doubleValue == Math.rint(doubleValue) && Math.abs(doubleValue) < 1e15)
			return Long.toString((long) doubleValue);
		return Double.toString(doubleValue);
	}
}
