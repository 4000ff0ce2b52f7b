/*
 * Checks the algebra library through its results. It covers printed polynomial listings,
 * irreducibility over GF(2), and determinants, adjugates and inverses over reals, integers, Z5,
 * complex numbers and GF(2). It also covers vector operations, polynomial division and the
 * extended Euclidean algorithm, scalar inverses, permutations and polynomial equality. Most
 * assertions compare toString output, so they pin the text formats as well as the values.
 * Permutations are inspected by reading their private data field through reflection.
 */
package de.telratro.abstracttools.algebra;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static de.telratro.abstracttools.SystemOut.printedBy;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import de.telratro.abstracttools.Pair;
import de.telratro.abstracttools.algebra.polynomials.GF2Polynomial;
import de.telratro.abstracttools.algebra.polynomials.IntegerPolynomial;
import de.telratro.abstracttools.algebra.polynomials.Polynomial;
import de.telratro.abstracttools.algebra.polynomials.PolynomialRing;
import de.telratro.abstracttools.algebra.polynomials.RealPolynomial;
import de.telratro.abstracttools.algebra.specific.ComplexField;
import de.telratro.abstracttools.algebra.specific.ComplexNumber;
import de.telratro.abstracttools.algebra.specific.GF2;
import de.telratro.abstracttools.algebra.specific.GF2FieldElement;
import de.telratro.abstracttools.algebra.specific.IntegerRing;
import de.telratro.abstracttools.algebra.specific.IntegerRingElement;
import de.telratro.abstracttools.algebra.specific.ModularIntegerRing;
import de.telratro.abstracttools.algebra.specific.ModularIntegerRingElement;
import de.telratro.abstracttools.algebra.specific.RealNumber;

class AlgebraTest {

	@Test
	void polynomialRingMainListsPolynomialsOverZ3() throws Exception {
		// The output is split on any line break and must have 100 lines, beginning with 0, 1, 2, x
		// and x + 1.
		String[] lines = printedBy(out -> PolynomialRing.main(new String[0])).split("\\R");
		assertEquals(100, lines.length);
		assertEquals("[0, 1, 2, x, x + 1]", Arrays.toString(Arrays.copyOf(lines, 5)));
	}

	@Test
	void irreduciblePolynomialsOverGF2() {
		// The expected list holds 0, 1 and both degree-1 polynomials ahead of the irreducibles of
		// degrees 2 and 3.
		assertEquals("[0, 1, x, x + 1, x^2 + x + 1, x^3 + x + 1, x^3 + x^2 + 1]",
				Polynomial.getIrreduziblePolynomialsOfDegree(GF2.GF2PolynomialRing, 3).toString());
		// isIrreduzible is expected to give null for an irreducible polynomial and a factor
		// otherwise. Written highest coefficient first, 101 is x^2 + 1, which is (x + 1)^2 over
		// GF(2).
		assertNull(new GF2Polynomial("1011").isIrreduzible());
		assertEquals("x + 1", new GF2Polynomial("101").isIrreduzible().toString());
	}

	private static RealNumber r(double v) {
		return new RealNumber(v);
	}

	private static ModularIntegerRingElement mod(long v, ModularIntegerRing ring) {
		return new ModularIntegerRingElement(v, ring);
	}

	@Test
	void matricesOverRealsComplexZnAndGF2() {
		Matrix<RealNumber> m = new Matrix<RealNumber>(new RealNumber[][] { { r(2), r(1) }, { r(1), r(3) } });
		assertEquals("5", m.getDeterminant().toString());
		// The adjugate of [[2, 1], [1, 3]] is [[3, -1], [-1, 2]]; the text pads each column to
		// equal width.
		assertEquals("3 , -1\n-1, 2 \n", m.getAdjugate().toString());
		Matrix<RealNumber> unit = m.mult(m.getInverse());
		assertEquals(1, unit.getElement(0, 0).getValue(), 1e-12);
		assertEquals(0, unit.getElement(0, 1).getValue(), 1e-12);
		assertEquals("0.25\n", new Matrix<RealNumber>(new RealNumber[][] { { r(4) } }).getInverse().toString());
		IntegerRingElement i0 = new IntegerRingElement(0), i1 = new IntegerRingElement(1);
		// determinant -1, a unit of the integers
		assertEquals("0, 1\n1, 0\n",
				new Matrix<IntegerRingElement>(new IntegerRingElement[][] { { i0, i1 }, { i1, i0 } }).getInverse().toString());
		// bit vectors 111 and 111 have the odd inner product 3
		assertEquals(-1 / Math.sqrt(8), ((RealNumber) Matrix.getAltFourierTransformMatrix(3).getElement(7, 7)).getValue(), 1e-12);

		ModularIntegerRing z5 = new ModularIntegerRing(5);
		Matrix<ModularIntegerRingElement> mz = new Matrix<ModularIntegerRingElement>(
				new ModularIntegerRingElement[][] { { mod(1, z5), mod(2, z5) }, { mod(3, z5), mod(4, z5) } });
		// det = 1*4 - 2*3 = -2, which is 3 mod 5, and 3 has inverse 2. The adjugate [[4, -2], [-3,
		// 1]] becomes [[4, 3], [2, 1]] mod 5, and doubling it gives [[3, 1], [4, 2]] mod 5.
		assertEquals("3, 1\n4, 2\n", mz.getInverse().toString());
		// The row sums are 3 and 7, which reduce to 3 and 2 mod 5.
		assertEquals("(3, 2)", mz.mult(ModularIntegerRingElement.getVectorFor(5, 1, 1)).toString());

		ComplexNumber a = new ComplexNumber(1, 2), b = new ComplexNumber(3, 4);
		// (1 + 2i)^2 - (3 + 4i)^2 = (-3 + 4i) - (-7 + 24i) = 4 - 20i.
		assertEquals("(4 + -20i)", new Matrix<ComplexNumber>(new ComplexNumber[][] { { a, b }, { b, a } })
				.getDeterminant().toString());

		GF2FieldElement one = GF2FieldElement.ONE, zero = GF2FieldElement.ZERO;
		Matrix<GF2FieldElement> g = new Matrix<GF2FieldElement>(new GF2FieldElement[][] { { one, one }, { zero, one } });
		assertEquals("1, 1\n0, 1\n", g.getInverse().toString());
		// Over GF(2), 1 + 1 = 0, so the matrix is its own inverse and its square is the identity.
		assertEquals("1, 0\n0, 1\n", g.mult(g).toString());
	}

	@Test
	void vectors() {
		MathVector<RealNumber> v = new MathVector<RealNumber>(r(1), r(2)), w = new MathVector<RealNumber>(r(3), r(4));
		assertEquals("(4, 6)", v.add(w).toString());
		assertEquals("(2, 4)", v.mult(r(2)).toString());
		assertEquals("11", v.innerProduct(w).toString());
		// The tensor product of (1, 2) and (3, 4) lists 1*3, 1*4, 2*3, 2*4.
		assertEquals("(3, 4, 6, 8)", v.tensorProduct(w).toString());
		// The transform of a unit vector of length 4 has every entry 1/sqrt(4) = 0.5.
		assertEquals("(0.5, 0.5, 0.5, 0.5)",
				MathVector.getComplexVectorFromReals(new double[] { 1, 0, 0, 0 }).fourierTransform().toString());
		ComplexNumber[] coordinates = new MathVector<ComplexNumber>(ComplexField.K, 2).getCoordinates();
		assertEquals("[0, 0]", Arrays.toString(coordinates));
	}

	@Test
	void polynomialsOverGF2() {
		GF2Polynomial p = new GF2Polynomial("10011"), q = new GF2Polynomial("111");
		Pair<Polynomial<GF2FieldElement>, Polynomial<GF2FieldElement>> division = GF2.GF2PolynomialRing.divide(p, q);
		// x^4 + x + 1 = (x^2 + x + 1)(x^2 + x) + 1 over GF(2).
		assertEquals("x^2 + x", division.getFirst().toString());
		assertEquals("1", division.getLast().toString());
		// The result is [gcd, coefficient of p, coefficient of q]: 1*p + (x^2 + x)*q = (x^4 + x +
		// 1) + (x^4 + x) = 1.
		assertEquals("[1, 1, x^2 + x]", Arrays.toString(GF2.GF2PolynomialRing.extendedEuklid(p, q)));
		assertEquals("x^6 + x^5 + x^4 + x^3 + 1", p.mult(q).toString());
		assertEquals("x^4 + x^2", p.add(q).toString());
		assertEquals("x^4 + x^2 + 1", q.pot(2).toString());
	}

	@Test
	void realPolynomialsMultiplyDivideAndEvaluate() {
		// RealPolynomial takes coefficients lowest first, so these are x + 1 and x - 1, and their
		// product has complex coefficients.
		RealPolynomial p = new RealPolynomial(1, 1), q = new RealPolynomial(-1, 1);
		Polynomial<ComplexNumber> product = p.mult(q);
		assertEquals("x^2 + -1", product.toString());
		assertEquals("x + 1", ComplexField.ComplexPolynomialRing.divide(product, q).getFirst().toString());
		assertEquals("3", p.eval(r(2)).toString());
	}

	@Test
	void scalars() {
		assertEquals("(-5 + 10i)", new ComplexNumber(1, 2).mult(new ComplexNumber(3, 4)).toString());
		ModularIntegerRing z5 = new ModularIntegerRing(5);
		assertEquals("2", mod(3, z5).getMultiplicativeInverse().toString());
		assertNull(mod(2, new ModularIntegerRing(4)).getMultiplicativeInverse());
		// 240*(-9) + 46*47 = -2160 + 2162 = 2.
		assertEquals("[2, -9, 47]", Arrays.toString(
				IntegerRing.extendedEuklid(new IntegerRingElement(240), new IntegerRingElement(46))));
		// (-1)*(-7) + (-2)*3 = 1
		assertEquals("[1, -1, -2]", Arrays.toString(
				IntegerRing.extendedEuklid(new IntegerRingElement(-7), new IntegerRingElement(3))));
		// The argument 2 keeps two digits after the point of the mantissa.
		assertEquals("1.23E-7", r(1.2345e-7).toString(2));
	}

	private static int[] images(Permutation p) throws Exception {
		Field data = Permutation.class.getDeclaredField("data");
		data.setAccessible(true);
		return (int[]) data.get(p);
	}

	@Test
	void permutations() throws Exception {
		Permutation swap = Permutation.getIdentity(3).transposition(0, 1);
		assertArrayEquals(new int[] { 1, 0, 2 }, images(swap));
		assertArrayEquals(new int[] { 0, 1, 2 }, images(Permutation.composition(swap, swap)));
		// The two permutations are inverse to each other, so they compose to the identity.
		assertArrayEquals(new int[] { 0, 1, 2 },
				images(Permutation.composition(new Permutation(1, 2, 0), new Permutation(2, 0, 1))));
	}

	@Test
	void integerZeroIsNeutral() {
		// The zero top coefficient does not count, so the degree is 0.
		IntegerPolynomial p = new IntegerPolynomial(1, 0);
		assertEquals("1", p.toString());
		assertEquals(0, p.getDegree());
		assertEquals("3*x^2 + 1", new IntegerPolynomial(1, 0, 3).toString());
	}

	@Test
	void polynomialEqualityLooksAtBothSides() {
		// Both directions are tested, so equality must agree whichever polynomial receives the
		// call.
		assertFalse(new GF2Polynomial("101").equals(new GF2Polynomial("111")));
		assertFalse(new GF2Polynomial("111").equals(new GF2Polynomial("101")));
		assertTrue(new GF2Polynomial("101").equals(new GF2Polynomial("101")));
		// a stored zero coefficient equals a missing one
		assertTrue(new GF2Polynomial("0").isAdditiveNeutral());
		GF2Polynomial xPlusOne = new GF2Polynomial("11");
		// (x + 1)^2 = x^2 + 1 over GF(2).
		assertTrue(new GF2Polynomial("101").equals(GF2.GF2PolynomialRing.mult(xPlusOne, xPlusOne)));
		assertEquals("[x^3 + 1, 1, 0]", Arrays.toString(
				GF2.GF2PolynomialRing.extendedEuklid(new GF2Polynomial("1001"), new GF2Polynomial("0"))));
	}

	@Test
	void characteristicVectorHasAnEntryPerCoefficient() {
		// Asking for 3 pads the three coefficients with one more entry.
		assertEquals("(1, 1, 1, 0)", new GF2Polynomial("111").getCharacteristicVector(3).toString());
		assertEquals(3, new GF2Polynomial("111").getCharacteristicVector().getDimension());
	}
}
