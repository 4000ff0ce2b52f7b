/*
 * Exercises the formal-function library through FunctionParser.compile. It covers operator
 * precedence and associativity, simplification of neutral and absorbing elements, symbolic
 * derivatives, substitution into the neuron and error functions, and rejection of malformed terms.
 * Derivatives are checked by number. Each derivative is evaluated at x = 0.3, 1.1 and 2.5 with y =
 * 0.7 and compared with a closed form to within 1e-9.
 */
package de.telratro.abstracttools.formalFunctions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static de.telratro.abstracttools.SystemOut.printedBy;


import org.junit.jupiter.api.Test;

import de.telratro.abstracttools.formalFunctions.framework.Constant;
import de.telratro.abstracttools.formalFunctions.framework.Function;
import de.telratro.abstracttools.formalFunctions.framework.Value;
import de.telratro.abstracttools.formalFunctions.framework.Variable;
import de.telratro.abstracttools.formalFunctions.parser.FunctionParser;
import de.telratro.abstracttools.parser.ParseTimeException;

class FormalFunctionsTest {

	private static String[] linesPrintedBy(Runnable main) throws Exception {
		return printedBy(out -> main.run()).split("\\R");
	}

	/** The value of f with x (and y) replaced by numbers. */
	private static double eval(Function f, double x, double y) {
		// The cast requires simplify to reduce a term with no variables left to a single Constant;
		// otherwise it throws ClassCastException.
		Function c = f.substitute(Variable.generate("x"), new Constant(new Value(x)))
				.substitute(Variable.generate("y"), new Constant(new Value(y))).simplify();
		return ((Constant) c).getValue().getDoubleValue();
	}

	private static void assertDerivative(String term, String var, java.util.function.DoubleBinaryOperator expected)
			throws ParseTimeException {
		Function d = FunctionParser.compile(term).getDerivative(var);
		for (double x : new double[] { 0.3, 1.1, 2.5 })
			assertEquals(expected.applyAsDouble(x, 0.7), eval(d, x, 0.7), 1e-9, term + " -> " + d);
	}

	@Test
	void functionParserMainPrintsTheSum() throws Exception {
		assertEquals("12", linesPrintedBy(() -> FunctionParser.main(new String[0]))[0]);
	}

	@Test
	void testMainPrintsTermAndDerivative() throws Exception {
		String[] lines = linesPrintedBy(() -> de.telratro.abstracttools.formalFunctions.test.Test.main(new String[0]));
		assertEquals("ln(sin(x^2))", lines[0]);
		// The printed derivative must carry no leftover *1 or + 0.
		assertTrue(!lines[1].contains("*1") && !lines[1].contains("+ 0"), lines[1]);
		assertDerivative("ln(sin(x^2))", "x", (x, y) -> 2 * x * Math.cos(x * x) / Math.sin(x * x));
	}

	private static String value(String term) throws ParseTimeException {
		return FunctionParser.compile(term).toString();
	}

	@Test
	void precedenceAndAssociativity() throws ParseTimeException {
		// 2 + 3 * 4 is 14 only if * binds tighter than +.
		assertEquals("14", value("2 + 3 * 4"));
		assertEquals("20", value("(2 + 3) * 4"));
		// -6 needs (3 - 4) - 5, 512 needs 2^(3^2) = 2^9, and 4 needs (8 / 4) * 2.
		assertEquals("-6", value("3 - 4 - 5"));
		assertEquals("512", value("2^3^2"));
		assertEquals("4", value("8 / 4 * 2"));
		// Division gives a fraction, not an integer quotient.
		assertEquals("0.5", value("1/2"));
	}

	@Test
	void simplificationRemovesNeutralAndAbsorbingElements() throws ParseTimeException {
		// x^0 becomes 1, x*1 and x^1 become x, and 0*y and - 0 vanish; the two remaining x terms
		// are not merged.
		assertEquals("1 + x + x", value("x^0 + x*1 + 0*y + x^1 - 0"));
		assertEquals("0", value("0/x"));
		// Brackets that change the meaning survive simplification.
		assertEquals("(x - y)^2", value("(x - y)^2"));
		assertEquals("x - (y - 1)", value("x - (y - 1)"));
	}

	@Test
	void derivativeRules() throws ParseTimeException {
		assertDerivative("x*x + 3*x - y", "x", (x, y) -> 2 * x + 3);
		assertDerivative("y*x^3", "x", (x, y) -> 3 * y * x * x);
		assertDerivative("y*x^3", "y", (x, y) -> x * x * x);
		// Quotient rule: ((x + 1) - x) / (x + 1)^2.
		assertDerivative("x/(x+1)", "x", (x, y) -> 1 / ((x + 1) * (x + 1)));
		assertDerivative("e^(2*x)", "x", (x, y) -> 2 * Math.exp(2 * x));
		// cos^2(x) - sin^2(x) = cos(2x).
		assertDerivative("sin(x) * cos(x)", "x", (x, y) -> Math.cos(2 * x));
		assertDerivative("ln(x^2 + 1)", "x", (x, y) -> 2 * x / (x * x + 1));
		assertEquals("2*e^(2*x)", FunctionParser.compile("e^(2*x)").getDerivative("x").toString());
	}

	@Test
	void substitutionBuildsNeuronAndError() {
		assertEquals("w0*x0 + w1*x1", de.telratro.abstracttools.formalFunctions.test.Test.weightedSum(2).toString());
		Function error = de.telratro.abstracttools.formalFunctions.test.Test.errorFunc(1);
		Function value = error.substitute(Variable.generate("w0"), new Constant(2))
				.substitute(Variable.generate("x0"), new Constant(new Value(0.5)))
				.substitute(Variable.generate("z"), new Constant(0)).simplify();
		// The expected error is the square of the logistic value at w0*x0 = 2*0.5 = 1, with z = 0.
		double sigmoid = 1 / (1 + Math.exp(-1));
		assertEquals(sigmoid * sigmoid, ((Constant) value).getValue().getDoubleValue(), 1e-12);
	}

	@Test
	void malformedTermsAreRejected() {
		// A dangling operator, an unclosed bracket, a leading operator and two operands with no
		// operator between them.
		for (String term : new String[] { "3 +", "(1", "*2", "2 3" })
			assertThrows(ParseTimeException.class, () -> FunctionParser.compile(term), term);
	}
}
