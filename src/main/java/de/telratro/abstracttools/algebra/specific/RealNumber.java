/*
 * Holds a double and acts as a complex number whose real part is itself and whose imaginary part
 * is the real zero. Inverses and sqrt read the value through realPart and return new instances.
 * Both neutrals are shared constants wired up when the class loads.
 */
package de.telratro.abstracttools.algebra.specific;

public class RealNumber extends ComplexNumber {

	public static final RealNumber ADDITIVE_NEUTRAL = new RealNumber(); 
	public static final RealNumber MULTIPLICATIVE_NEUTRAL;
	
	static {
		// The private constructor keeps these steps from calling into RealField. Zero is its own
		// real and imaginary part, and one points to zero as its imaginary part.
		ADDITIVE_NEUTRAL.value = 0;
		ADDITIVE_NEUTRAL.realPart = ADDITIVE_NEUTRAL;
		ADDITIVE_NEUTRAL.imgPart = ADDITIVE_NEUTRAL;
		
		MULTIPLICATIVE_NEUTRAL = new RealNumber();
		MULTIPLICATIVE_NEUTRAL.value = 1;
		MULTIPLICATIVE_NEUTRAL.realPart = MULTIPLICATIVE_NEUTRAL;
		MULTIPLICATIVE_NEUTRAL.imgPart = ADDITIVE_NEUTRAL;
	}
	
	private double value;
	
	public RealNumber(double v) {
		value = v;
		realPart = this;
		imgPart = RealField.K.getAdditiveNeutral();
	}
	
	private RealNumber() {
	}
	
	@Override
	public RealField getField() {
		return RealField.K;
	}
	
	@Override
	public RealField getRing() {
		return RealField.K;
	}
	
	@Override
	public RealNumber getAdditiveInverse() {
		return new RealNumber(-1.0 * this.realPart.getValue());
	}
	
	@Override
	public RealNumber getMultiplicativeInverse() {
		return new RealNumber(1.0 / this.realPart.getValue());
	}
	
	/**
	 * calculate the square root of this real number. 
	 * @return non-negative square root
	 */
	public RealNumber sqrt() {
		return new RealNumber(Math.sqrt(this.realPart.getValue()));
	}
	
	@Override
	public boolean equals(Object other) {
		if (other instanceof RealNumber) {
			RealNumber otherReal = (RealNumber) other;
			// == on doubles counts 0.0 and -0.0 as equal and NaN as unequal to itself.
			if (this.realPart.getValue() == otherReal.realPart.getValue()) {
				return true;
			}
			else return false;
		}
		else if (other instanceof ComplexNumber) {
			ComplexNumber otherComplex = (ComplexNumber) other;
			if (otherComplex.getImgPart().equals(RealField.K.getAdditiveNeutral())) {
				if (otherComplex.getRealPart().equals(this.realPart)) {
					return true;
				}
				else return false;
			}
			else return false;
		}
		else return false;
	}
	
	public double getValue() {
		return value;
	}

	@Override
	public String toString() {
		String text = value+"";
		int dotIndex = text.indexOf(".");
		if (dotIndex != -1) {
			if ("0".equals(text.substring(dotIndex+1))) {
				return text.substring(0, dotIndex);
			}
		}
		// Values not ending in ".0" whose magnitude is at most 0.0001, such as 5.0E-5, print as
		// "0".
		if (Math.abs(value) > 0.0001) return value+"";
		else return "0";
	}
	
	public String toString(int positions) {
		String text = value+"";
		int dotIndex = text.indexOf(".");
		if (dotIndex != -1) {
			if ("0".equals(text.substring(dotIndex+1))) {
				return text.substring(0, dotIndex);
			}
		}
		// Truncates without rounding, so 3.14159 with 2 positions gives "3.14". An exponent is kept.
		int exponentIndex = text.indexOf("E");
		if (exponentIndex == -1) exponentIndex = text.length();
		// Text with fewer digits than requested comes back whole, as 1.5 does with 3 positions,
		// while 1.23456E-7 with 2 positions gives "1.23E-7".
		if (exponentIndex < dotIndex+1+positions) return text;
		return text.substring(0, dotIndex+1+positions) + text.substring(exponentIndex);
	}
}
