/*
 * Turns RAM programs into JalteRix source with RamProg, compiles that source into an explicit TM,
 * and compares the machine's output with the interpreter's R0 for the same program and registers.
 * Registers go in as binary numbers joined by r, and R0 comes out in binary. The state names
 * passed to RamProg and getTMCode are the ones then set on the machine.
 */
package tm.ramcompiler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static de.telratro.abstracttools.SystemOut.printedBy;

import java.io.StringReader;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenvano.jam.Interpreter;
import de.zenvano.jam.Parser;
import de.zenvano.jam.Registers;
import de.zenvano.jam.SyntaxErrorException;
import jalterix.JalteRixCompiler;
import tm.TM;

class RamProgTest {

	@TempDir
	Path dir;

	private static TM compile(String file) throws Exception {
		// stopState and starto must match the end and start states set just below, or the machine
		// cannot start or halt as expected.
		String program = new RamProg(file, "stopState").getTMCode("starto");
		TM m = JalteRixCompiler.getProgramForString(program, file).getExplicitTM();
		m.setStartZustand("starto");
		m.setEndZustand("stopState");
		m.setDelay(0);
		return m;
	}

	private static String run(TM m, String input) throws Exception {
		// Printed text is discarded. The machine must have halted in stopState for its output to
		// count.
		printedBy(out -> m.run(input));
		assertEquals("stopState", m.getAktZustand());
		return m.getAusgabe();
	}

	@Test
	void multiplicationMachineComputesTheProduct() throws Exception {
		TM m = compile("tmQuellen/multiplication.ram");
		// 110r111 puts 6 in R0 and 7 in R1, and the product 42 is 101010. With R0 0 the product is
		// 0.
		assertEquals("101010", run(m, "110r111"));
		assertEquals("0", run(m, "0r111"));
	}

	/** What de.zenvano.jam computes in R0 for the program and the registers. */
	private static BigInteger interpret(String program, int... regs) {
		Parser parser = new Parser(new StringReader(program));
		// Parsing must succeed. The interpreter then steps until execStep returns false, and
		// register 0 is read.
		assertTrue(parser.parse());
		BigInteger[] values = new BigInteger[regs.length];
		for (int i = 0; i < regs.length; i++)
			values[i] = BigInteger.valueOf(regs[i]);
		Interpreter interpreter = new Interpreter(parser.getInstructions(), new Registers(0, values));
		while (interpreter.execStep())
			;
		return interpreter.getDataRegister(0);
	}

	private void assertMachineAgreesWithInterpreter(String program, int... regs) throws Exception {
		Path file = dir.resolve("p.ram");
		Files.writeString(file, program);
		StringBuilder input = new StringBuilder();
		for (int r : regs)
			input.append(input.length() > 0 ? "r" : "").append(Integer.toBinaryString(r));
		assertEquals(interpret(program, regs).toString(2), run(compile(file.toString()), input.toString()),
				program);
	}

	@Test
	void eachInstructionKindComputesAsTheInterpreter() throws Exception {
		assertMachineAgreesWithInterpreter("0 R0 <- 5\n", 3, 4);
		assertMachineAgreesWithInterpreter("0 R0 <- R1\n", 3, 9);
		assertMachineAgreesWithInterpreter("0 R0 <- R0 + R1\n", 6, 7);
		assertMachineAgreesWithInterpreter("0 R0 <- R0 - R1\n", 8, 1);
		assertMachineAgreesWithInterpreter("0 R0 <- R0 - R1\n", 9, 9);
		// Subtraction is checked with R0 above, equal to and below R1, matched against the
		// interpreter's value.
		assertMachineAgreesWithInterpreter("0 R0 <- R0 - R1\n", 3, 9);
		// RR1 reads indirectly: R1 holds 2, so R0 gets R2, which is 11.
		assertMachineAgreesWithInterpreter("0 R0 <- RR1\n", 0, 2, 11);
		assertMachineAgreesWithInterpreter("0 RR1 <- R2\n1 R0 <- R3\n", 0, 3, 6);
		String ifZero = "0 IF R1 = 0 GOTO 3\n1 R0 <- 1\n2 STOP\n3 R0 <- 2\n";
		assertMachineAgreesWithInterpreter(ifZero, 0, 0);
		assertMachineAgreesWithInterpreter(ifZero, 0, 5);
		String ifGreater = "0 IF R1 > 0 GOTO 3\n1 R0 <- 1\n2 STOP\n3 R0 <- 2\n";
		assertMachineAgreesWithInterpreter(ifGreater, 0, 0);
		assertMachineAgreesWithInterpreter(ifGreater, 0, 5);
		// GOTO 2 jumps straight to STOP, so R0 keeps its input 4.
		assertMachineAgreesWithInterpreter("0 GOTO 2\n1 R0 <- 7\n2 STOP\n3 R0 <- 1\n", 4);
	}

	@Test
	void brokenProgramsAreRejected() throws Exception {
		Path file = dir.resolve("bad.ram");
		Files.writeString(file, "0 R0 <- 1\n1 R0 <-\n");
		SyntaxErrorException e = assertThrows(SyntaxErrorException.class, () -> new RamProg(file.toString(), "s"));
		assertEquals(2, e.getLine());
		// This program parses, but RamProg rejects it when generating TM code.
		Files.writeString(file, "1 R0 <- 1\n");
		assertThrows(CompilerException.class, () -> new RamProg(file.toString(), "s").getTMCode("s0"));
	}
}
