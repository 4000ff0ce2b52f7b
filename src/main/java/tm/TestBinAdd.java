/*
 * Adds two binary literals with BigInteger and prints their sum in binary.
 */
package tm;

import java.math.BigInteger;

public class TestBinAdd {

	public static void main(String[] args) {
		
		BigInteger x = new BigInteger("1110101010011111101110101000111001111100011111", 2);
		BigInteger y = new BigInteger("1000110101101010100011000011111110001010010101011110001011101101001", 2);
		
		BigInteger z = x.add(y);
		System.out.println(z.toString(2));
	}
}
