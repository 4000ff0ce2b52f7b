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
	 * Both arguments must be RealNumber instances. Any other ComplexNumber makes the cast throw
	 * ClassCastException.
	 */
	@Override
	public RealNumber add(ComplexNumber first, ComplexNumber second) {
		return add((RealNumber) first, (RealNumber) second);
	}
	
	public RealNumber add(RealNumber first, RealNumber second) {
		return new RealNumber(first.getValue()+second.getValue());
	}
	
	@Override
	public RealNumber mult(ComplexNumber first, ComplexNumber second) {
		return mult((RealNumber) first, (RealNumber) second);
	}
	
	public RealNumber mult(RealNumber first, RealNumber second) {
		return new RealNumber(first.getValue()*second.getValue());
	}
	
	@Override
	public String toString() {
		return "Field of real numbers";
	}
}
