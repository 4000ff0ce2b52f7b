/*
 * Tests primality by trial division up to the square root of n.
 */
package de.telratro.abstracttools;

public class MathUtils {

	public static boolean isPrime(int n) {
		if (n < 2)
			return false;
		for (int d = 2; d * d <= n; d++)
			if (n % d == 0)
				return false;
		return true;
	}
}
