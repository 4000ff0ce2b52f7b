package de.zenvano.jam;

import java.math.BigInteger;

/**
 * Helper class providing methods to convert from and to a dyadic form
 * (digits '1' and '2').
 */
public class DyaHelper {
	/**
	 * Converts a dyadic number into an Integer. Every character other than '1'
	 * is treated as the digit 2.
	 */
	public static BigInteger dyaToBigInteger(String dya) {
		// Empty input yields 0, the value of the empty dyadic string.
		BigInteger i = BigInteger.ZERO;
		BigInteger two = new BigInteger("2");
		
		for (int j = 0; j < dya.length(); j++) {
			// Each step computes i*2 + digit; for example "21" gives 2, then 2*2 + 1 = 5.
			i = i.shiftLeft(1);
			
			if (dya.charAt(j) == '1')
				i = i.add(BigInteger.ONE);
			else
				i = i.add(two);
		}
		
		return i;
	}
	
	/**
	 * Returns the dyadic length of this integer, i.e. the length of the
	 * dyadic number string representing this integer.
	 */
	public static int calcDyadicLength(BigInteger i) {
		// The dyadic length equals bitLength(i + 1) - 1. For example, 3 is "11": 4 needs one more
		// bit, so the length is 2. 4 is "12", with length 3 - 1 = 2. Zero gives 0.
		if (i.add(BigInteger.ONE).bitLength() > i.bitLength())
			return i.bitLength();
		else
			return i.bitLength() - 1;
	}
	
	/**
	 * Converts an integer to its dyadic string representation.
	 * @see {@link DyaHelper}
	 */
	public static String bigIntegerToDya(BigInteger num) {
		// Negative numbers are converted by magnitude and get a leading '-'. Zero gives the empty
		// string.
		int signum = num.signum();
		
		if (signum == -1)
			num = num.negate();
		
		int len = calcDyadicLength(num);
		StringBuffer buf = new StringBuffer(len);
		
		// cache some constants
		BigInteger two = new BigInteger("2");
		BigInteger one = BigInteger.ONE;
		
		// process the digits from the most significant to the least significant one
		for (int i = len - 1; i >= 0; i--) {
			// lower part is 2^i - 1
			BigInteger rest = one.shiftLeft(i).subtract(one);
			// the value of the digit 2 at this position
			BigInteger digitTwoVal = one.shiftLeft(i + 1);
			
			// does the digit belonging to i in the dyadic form have the value 2?
			if (digitTwoVal.add(rest).compareTo(num) <= 0) {
				// Digit 2 is chosen when num still covers 2^(i+1) plus the all-ones minimum 2^i -
				// 1 below it. For 5: at i=1, 4+1 <= 5 gives '2' and leaves 1, which gives '1', so
				// "21".
				buf.append('2');
				num = num.subtract(digitTwoVal);
			} else {
				buf.append('1');
				// the digit 1 at this position has the value 2^i
				num = num.subtract(digitTwoVal.shiftRight(1));
			}
		}
		
		if (signum == -1)
			return "-" + buf.toString();
		else
			return buf.toString();
	}
	
	/**
	 * Negation happens on the BigInteger, so Integer.MIN_VALUE converts exactly.
	 */
	public static String intToDya(int num) {
		return DyaHelper.bigIntegerToDya(BigInteger.valueOf(num));
	}
	
}
