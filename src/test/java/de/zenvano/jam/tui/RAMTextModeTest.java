package de.zenvano.jam.tui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RAMTextModeTest {

	static String run(String... args) {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			RAMTextMode.main(args);
		} finally {
			System.setOut(old);
		}
		return out.toString();
	}

	static String lastLine(String text) {
		String[] lines = text.trim().split("\\R");
		return lines[lines.length - 1];
	}

	@Test
	void multiplicationPrintsProduct() {
		String out = run("tmQuellen/multiplication.ram", "6", "7");
		assertEquals("42", lastLine(out));
	}

	@Test
	void resultZeroWithoutArgumentsPrintsZero(@TempDir Path dir) throws Exception {
		Path program = dir.resolve("stop.ram");
		Files.writeString(program, "0 STOP\n");
		assertEquals("0", lastLine(run(program.toString())));
		assertEquals("0", lastLine(run("tmQuellen/multiplication.ram", "0", "7")));
	}
}
