/*
 * Runs the TM parsed from tmQuellen/Aufgabe1.tm on every number from 11 to 99 and reports results
 * that disagree with MathUtils.isPrime.
 */
package tm.test;

import de.telratro.abstracttools.MathUtils;

import tm.TM;
import tm.TMParser;

public class PrimTest {
	public static void main(String[] args) {
		try {
			
			TM m = TMParser.parseFile("tmQuellen/Aufgabe1.tm", false);
			for(int i=11; i<100; i++)
			{
				System.out.println("Testing: " + i + "------------------------");
				// Input is the binary form, for example 13 is run as "1101"; outputs other than
				// "0" or "1" are never flagged.
				m.run(Integer.toBinaryString(i));
				String r = m.getAusgabe();
				boolean isP = MathUtils.isPrime(i);
				if("1".equals(r) && !isP)
					System.err.println("Wrong result: " + i);
				if("0".equals(r) && isP)
					System.err.println("Wrong result: " + i);
			}
		}
		catch (Exception e) {
			e.printStackTrace(System.err);
		}
	}
}
