package de.telratro.abstracttools.algebra.specific;

public class RealField extends ComplexField {

	public final static RealField K = new RealField();
	
	/**
	 * These are copied from RealNumber, so both classes hand out the same zero and one objects.
	 */
	private static RealNumber ADDITIVE_NEUTRAL = RealNumber.ADDITIVE_NEUTRAL;
	private static RealNumber MULT_NEUTRAL = RealNumber.MULTIPLICATIVE_NEUTRAL;
	
	private RealField() {}
	
	@Override
	public RealNumber getAdditiveNeutral() {
		return ADDITIVE_NEUTRAL;
	}
	
	@Override
	public RealNumber getMultiplicativeNeutral() {
		return MULT_NEUTRAL;
	}
	
	/**
	 * Two RealNumber instances give a RealNumber. Any other ComplexNumber, such as the zero and one
	 * of the complex polynomial ring a RealPolynomial lives in, is handed on to the complex field.
	 */
	@Override
	public ComplexNumber add(ComplexNumber first, ComplexNumber second) {
		if (first instanceof RealNumber && second instanceof RealNumber)
			return add((RealNumber) first, (RealNumber) second);
		return super.add(first, second);
	}
	
	public RealNumber add(RealNumber first, RealNumber second) {
		return new RealNumber(first.getValue()+second.getValue());
	}
	
	@Override
	public ComplexNumber mult(ComplexNumber first, ComplexNumber second) {
		if (first instanceof RealNumber && second instanceof RealNumber)
			return mult((RealNumber) first, (RealNumber) second);
		return super.mult(first, second);
	}
	
	public RealNumber mult(RealNumber first, RealNumber second) {
		return new RealNumber(first.getValue()*second.getValue());
	}
	
	@Override
	public String toString() {
		return "Field of real numbers";
	}
}
