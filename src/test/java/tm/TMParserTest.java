/*
 * Parses the plain .tm format into TM objects and checks several things: headless runs through
 * TMRunner, the place given in syntax errors, nondeterminism handling, interruption, and the
 * console logger's tape print. runHeadless captures the printed text and polls it, because the
 * final verdict is awaited rather than returned.
 */
package tm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static de.telratro.abstracttools.SystemOut.printedBy;

import org.junit.jupiter.api.Test;

import de.telratro.abstracttools.parser.ParseTimeException;

class TMParserTest {

	/** Runs the machine through TMRunner as the command line does and returns what it printed. */
	static String runHeadless(TM machine, String input) throws Exception {
		return printedBy(out -> {
			new TMRunner(machine).start(input);
			// Polls at most 100 times at 50 ms, about five seconds. Both "akzeptiert." and "nicht
			// akzeptiert." contain the awaited text, so either verdict ends the wait.
			for (int i = 0; i < 100 && !out.toString().contains("akzeptiert."); i++)
				Thread.sleep(50);
		});
	}

	@Test
	void headlessRunAcceptsWhenOutputIsOne() throws Exception {
		TM machine = TMParser.parseFile("tmQuellen/endsInOne.tm", false);
		assertTrue(runHeadless(machine, "0111").contains("Die Eingabe wurde akzeptiert."));
		assertEquals("1", machine.getAusgabe());
		assertTrue(runHeadless(machine, "0110").contains("Die Eingabe wurde nicht akzeptiert."));
	}

	@Test
	void syntaxErrorsNameLineAndColumn() {
		ParseTimeException e = assertThrows(ParseTimeException.class,
				() -> TMParser.parse("start q0\nend qe\nq0 0 q1 1 R\n", false));
		assertTrue(e.getMessage().contains("line 3, column 6"), e.getMessage());
		e = assertThrows(ParseTimeException.class, () -> TMParser.parse("end qe\nq0 0 -> qe 1 N\n", false));
		assertTrue(e.getMessage().contains("line 1, column 1: start erwartet"), e.getMessage());
		e = assertThrows(ParseTimeException.class,
				() -> TMParser.parse("start q0\nend qe\nq0 0 -> qe 1 1 N\n", false));
		assertTrue(e.getMessage().contains("must match"), e.getMessage());
		e = assertThrows(ParseTimeException.class, () -> TMParser.parse("start q0\nend qe\n", false));
		assertTrue(e.getMessage().contains("line 3, column 1: Befehl erwartet"), e.getMessage());
	}

	/**
	 * State q has two rules for reading 1, one writing 0 and one writing 1. Input 1 therefore has
	 * two successors, while input 0 has one.
	 */
	static final String BRANCHING = "start q\nend e\n"
			+ "// rate, ob die Eingabe mit 1 beginnt\n"
			+ "q 1 -> e 0 N\nq 1 -> e 1 N\nq 0 -> e 0 N\n";

	@Test
	void nonDeterminismIsRejectedUnlessAllowed() throws Exception {
		TM det = TMParser.parse(BRANCHING, false);
		// The deterministic parse accepts the branching text, but running it on 1 throws.
		InterpreterException e = assertThrows(InterpreterException.class, () -> det.run("1"));
		assertTrue(e.getMessage().contains("non-deterministic"), e.getMessage());

		// Allowing branches, input 1 is accepted because one branch writes 1. Input 0 only ever
		// writes 0.
		assertTrue(runHeadless(TMParser.parse(BRANCHING, true), "1").contains("Die Eingabe wurde akzeptiert."));
		assertTrue(runHeadless(TMParser.parse(BRANCHING, true), "0").contains("Die Eingabe wurde nicht akzeptiert."));
		assertFalse(det.isDeterministic());
		assertTrue(TMParser.parseFile("tmQuellen/endsInOne.tm", false).isDeterministic());
		assertEquals(det.toString(), det.clone().toString());

		// the branch halts in the step that creates it, and the mother stops before its branch
		for (String branch : new String[] { "q 0 -> e 1 N\n", "q 0 -> a 0 R\na _ -> e 1 N\n" }) {
			String out = runHeadless(TMParser.parse("start q\nend e\nq 0 -> e 0 N\n" + branch, true), "0");
			assertTrue(out.contains("2 TMs beteiligt.\nDie Eingabe wurde akzeptiert.") && !out.contains("nicht"), out);
		}
	}

	@Test
	void interruptStopsTheMachine() throws Exception {
		// The rule for q on 0 stays in q without moving, so only the interrupt ends run. The
		// thread is a daemon so that a failure to stop cannot block JVM exit.
		TM endless = TMParser.parse("start q\nend e\nq 0 -> q 0 N\n", false);
		Thread t = new Thread(() -> {
			try {
				endless.run("0");
			} catch (InterpreterException e) {
				throw new RuntimeException(e);
			}
		});
		t.setDaemon(true);
		t.start();
		Thread.sleep(100);
		t.interrupt();
		t.join(2000);
		assertFalse(t.isAlive());
	}

	@Test
	void consoleLoggerPrintsTapeZeroAroundTheHead() throws Exception {
		// Copies tape 0 onto tape 1 while moving right, then writes 1 on the blank of tape 0. For
		// input 10, tape 0 ends as 1 0 1, and the caret stands under the final 1, where the head
		// halted.
		TM m = TMParser.parse("start s\nend e\ns 0 _ -> s 0 0 R R\ns 1 _ -> s 1 1 R R\ns _ _ -> e 1 _ N N\n", false);
		m.setViewer(new ConsoleTMLogger());
		String out = printedBy(o -> m.run("10"));
		assertTrue(out.contains("Zustand: e\n|_|_|_|1|0|1|_|_|_|_|\n           ^\n"), out);
	}
}
