/*
 * Runs the Aufgabe1.tm machine on the binary forms of small numbers, reusing one machine with
 * delay 0. Output 1 is expected exactly where MathUtils.isPrime holds.
 */
package tm.test;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import de.telratro.abstracttools.MathUtils;
import tm.TM;
import tm.TMParser;

class PrimTestMachineTest {

	@Test
	void machineAgreesWithIsPrime() throws Exception {
		TM m = TMParser.parseFile("tmQuellen/Aufgabe1.tm", false);
		m.setDelay(0);
		for (int i : new int[] { 2, 3, 4, 13, 15, 25, 49, 89, 91, 97, 98 }) {
			m.run(Integer.toBinaryString(i));
			assertEquals(MathUtils.isPrime(i) ? "1" : "0", m.getAusgabe(), "for " + i);
		}
	}
}
