/*
 * Runs the RAM text-mode entry point as the command line would, captures everything it prints, and
 * checks only the last non-blank line, which holds the result. lastLine trims first so that a
 * trailing line break leaves no empty last element.
 */
package de.zenvano.jam.tui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static de.telratro.abstracttools.SystemOut.printedBy;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RAMTextModeTest {

	static String run(String... args) throws Exception {
		return printedBy(out -> RAMTextMode.main(args));
	}

	static String lastLine(String text) {
		String[] lines = text.trim().split("\\R");
		return lines[lines.length - 1];
	}

	@Test
	void multiplicationPrintsProduct() throws Exception {
		String out = run("tmQuellen/multiplication.ram", "6", "7");
		assertEquals("42", lastLine(out));
	}

	@Test
	void resultZeroWithoutArgumentsPrintsZero(@TempDir Path dir) throws Exception {
		Path program = dir.resolve("stop.ram");
		// A program that stops at once, run with no register arguments, still prints 0.
		Files.writeString(program, "0 STOP\n");
		assertEquals("0", lastLine(run(program.toString())));
		assertEquals("0", lastLine(run("tmQuellen/multiplication.ram", "0", "7")));
	}
}
