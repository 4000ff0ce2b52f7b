/*
 * Compiles JalteRix sources, from files or from strings, into explicit Turing machines or explicit
 * instruction lists. It then either runs the machines and compares their output, or checks the
 * expanded instructions and the error messages. Start and end states are set on each machine after
 * getExplicitTM and before it runs. One machine is reused for several inputs, and each input's
 * output is expected on its own.
 */
package jalterix;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.LinkedList;

import org.junit.jupiter.api.Test;

import de.telratro.abstracttools.parser.ParseTimeException;
import tm.TM;
import tm.TMInstruction;

class JalteRixCompilerTest {

	/**
	 * Runs the machine to its end and reads the output, so the result reflects only this input.
	 */
	private static String run(TM m, String input) throws Exception {
		m.run(input);
		return m.getAusgabe();
	}

	@Test
	void palindromeProgramDecides() throws Exception {
		TM m = JalteRixCompiler.getProgramForFile("tmQuellen/PAL.tms").getExplicitTM();
		m.setStartZustand("z0");
		m.setEndZustand("end");
		assertEquals("1", run(m, "0110"));
		assertEquals("1", run(m, "10101"));
		assertEquals("0", run(m, "0111"));
		assertEquals("0", run(m, "10"));
	}

	private static TM machine(String file, String start, String end) throws Exception {
		TM m = JalteRixCompiler.getProgramForFile(file).getExplicitTM();
		m.setStartZustand(start);
		m.setEndZustand(end);
		return m;
	}

	@Test
	void addFindAndInsertProgramsOfTheTestMethods() throws Exception {
		TM add = machine("tmQuellen/add.tms", "cp", "additionFinished");
		assertEquals("0", run(add, "0#0"));
		assertEquals("10001", run(add, "1011#110"));
		TM find = machine("tmQuellen/find.tms", "cp", "ende");
		assertEquals("0", run(find, "1101#011100110"));
		assertEquals("1", run(find, "110#011100110"));
		TM insert = machine("tmQuellen/insert.tms", "cp", "feddisch");
		assertEquals("r1001c1111r10c10011", run(insert, "1111#r1001c0000r10c10011"));
		assertEquals("r1c1r10c1", run(insert, "1#r1c101r10c1"));
	}

	private static LinkedList<TMInstruction> expand(String program) throws Exception {
		return JalteRixCompiler.getProgramForString(program, "test.tms").getExplicitProgram();
	}

	@Test
	void exclusionListLeavesOneInstructionPerRemainingSymbol() throws Exception {
		// The alphabet {0, 1, 2, _} minus {1, _} leaves 0 and 2. The rule therefore expands to
		// exactly two instructions, each writing back the symbol it read.
		LinkedList<TMInstruction> li = expand("tapecount 1\nalphabet {0, 1, 2, _}\n"
				+ "function main() {\n  z0 .cur - {1, _} -> z0 .cur : R;\n}\n");
		assertEquals(2, li.size());
		assertEquals("z0 0   -->  z0 0  R", li.get(0).toString());
		assertEquals("z0 2   -->  z0 2  R", li.get(1).toString());
		// a variable excluded from another and also used without an exclusion list
		li = expand("tapecount 2\nalphabet {0, 1, _}\n"
				+ "function main() {\n  z0 .aa .bb - {.aa, _} -> z0 .bb .aa : R R;\n}\n");
		// With aa and bb over {0, 1, _}, bb must differ from aa and must not be blank. aa=0 allows
		// bb=1, aa=1 allows bb=0, and aa=_ allows 0 or 1, which makes four instructions.
		assertEquals(4, li.size());
		for (TMInstruction b : li)
			assertTrue(!b.getInputSymbols()[0].equals(b.getInputSymbols()[1]) && !b.getInputSymbols()[1].equals("_"));
	}

	@Test
	void tapeDesignationLeavesOtherTapesUnmoved() throws Exception {
		// tapes[tp] binds the function's single-tape rule to tape tp, here 1. Tape 0 then keeps
		// its symbol and gets movement O (int 0). Expanding over tape 0's alphabet {0, _} gives
		// two instructions.
		LinkedList<TMInstruction> li = expand("tapecount 2\nalphabet {0, _}\n"
				+ "tapes[tp] function step(int tp) {\n  go 0 -> done 1 : R;\n}\n"
				+ "function main() {\n  step(1)\n}\n");
		assertEquals(2, li.size());
		for (TMInstruction b : li) {
			assertArrayEquals(new String[] { "O", "R" }, b.getMovements());
			assertArrayEquals(new int[] { 0, 1 }, b.getMovementInts());
			assertEquals("0", b.getInputSymbols()[1]);
			assertEquals(b.getInputSymbols()[0], b.getOutputSymbols()[0]);
		}
	}

	@Test
	void callAtOutStateEntersCalleesFirstState() throws Exception {
		// Using a call as the target state enters the callee's first state, *pre + loop with
		// pre=zz, which is zzloop. From there it moves right over non-blanks and, on the blank,
		// switches to next=end.
		TM m = JalteRixCompiler.getProgramForString("tapecount 1\nalphabet {0, 1, _}\n"
				+ "function skip(state pre, state next) {\n"
				+ "  *pre + loop .cur - {_} -> *pre + loop .cur : R;\n"
				+ "  *pre + loop _ -> *next 1 : O;\n}\n"
				+ "function main() {\n  z0 0 -> skip(zz, end) 0 : R;\n}\n", "test.tms").getExplicitTM();
		m.setStartZustand("z0");
		m.setEndZustand("end");
		m.run("0101");
		assertEquals("end", m.getAktZustand());
		assertTrue(m.toString().contains("z0 0   -->  zzloop 0  R"), m.toString());
		// a callee that starts with a call enters that call's first state, named by its argument
		// and a literal symbol
		m = JalteRixCompiler.getProgramForString("tapecount 1\nalphabet {0, 1, _}\n"
				+ "function inner(state st) {\n  *st + 0 0 -> end 1 : O;\n}\n"
				+ "function outer(int nn) {\n  inner(qq)\n}\n"
				+ "function main() {\n  z0 0 -> outer(1) 0 : R;\n}\n", "test.tms").getExplicitTM();
		m.setStartZustand("z0");
		m.setEndZustand("end");
		m.run("00");
		assertEquals("end", m.getAktZustand(), m.toString());
	}

	private static String error(String body) {
		return assertThrows(ParseTimeException.class,
				() -> expand("tapecount 1\nalphabet {0, _}\n" + body)).getMessage();
	}

	@Test
	void mistakesAreReportedWithTheirPlace() {
		assertEquals("test.tms, line 5, column 1: Movement indicator expected",
				error("function main() {\n  z0 0 -> end 1 : O\n}\n"));
		assertEquals("test.tms, line 4, column 11: Unknown function.",
				error("function main() {\n  z0 0 -> foo(z1) 1 : O;\n}\n"));
		assertEquals("test.tms, line 6, column 10: Duplicate function name.",
				error("function main() {\n  z0 0 -> end 1 : O;\n}\nfunction main() {\n  z1 0 -> end 1 : O;\n}\n"));
		// A missing main is reported without a file name or place.
		assertEquals("No main method defined.", error("function other() {\n  z0 0 -> end 1 : O;\n}\n"));
	}
}
