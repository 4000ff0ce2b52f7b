package de.zenvano.jam.tui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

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
}
