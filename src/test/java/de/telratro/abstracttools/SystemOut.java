package de.telratro.abstracttools;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Test helper: catches what a piece of code prints to System.out.
 */
public class SystemOut {

	public interface Printing {
		void run(ByteArrayOutputStream out) throws Exception;
	}

	/** What body printed; body sees the output so far. */
	public static String printedBy(Printing body) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			body.run(out);
		} finally {
			System.setOut(old);
		}
		return out.toString();
	}
}
