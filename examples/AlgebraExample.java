/*
 * Prints a real 2x2 matrix with its determinant and inverse, then divides one GF(2) polynomial by
 * another through the ring object GF2.GF2PolynomialRing and prints the quotient and remainder it
 * returns as a Pair.
 */
import de.telratro.abstracttools.Pair;
import de.telratro.abstracttools.algebra.Matrix;
import de.telratro.abstracttools.algebra.polynomials.GF2Polynomial;
import de.telratro.abstracttools.algebra.polynomials.Polynomial;
import de.telratro.abstracttools.algebra.specific.GF2;
import de.telratro.abstracttools.algebra.specific.GF2FieldElement;
import de.telratro.abstracttools.algebra.specific.RealNumber;

/**
 * Uses the algebra library: determinant and inverse of a real 2x2 matrix, and a polynomial
 * division with remainder over GF(2).
 */
public class AlgebraExample {
	public static void main(String[] args) {
		Matrix<RealNumber> m = new Matrix<RealNumber>(new RealNumber[][] {
				{ new RealNumber(2), new RealNumber(1) },
				{ new RealNumber(1), new RealNumber(3) } });
		System.out.println("Matrix:\n" + m);
		// For this matrix the determinant is 2*3 - 1*1 = 5, which is not zero, so the inverse on
		// the next line exists.
		System.out.println("Determinant: " + m.getDeterminant());
		System.out.println("Inverse:\n" + m.getInverse());

		GF2Polynomial dividend = new GF2Polynomial("10011");
		GF2Polynomial divisor = new GF2Polynomial("111");
		// The pair holds the quotient first and the remainder last, matching the labels in the
		// output line.
		Pair<Polynomial<GF2FieldElement>, Polynomial<GF2FieldElement>> result = GF2.GF2PolynomialRing.divide(dividend, divisor);
		System.out.println("(" + dividend + ") / (" + divisor + ") = " + result.getFirst() + ", remainder " + result.getLast());
	}
}
