/*
 * Two text helpers: one reads a whole file decoded as UTF-8, the other builds a run of blanks.
 */
package de.telratro.abstracttools;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class StringUtils {

	/**
	 * Liest die ganze Datei samt Zeilenumbruechen.
	 */
	public static String readString(String file) throws IOException {
		return new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
	}

	public static String getSpaces(int n) {
		// A negative n is clamped to zero, so getSpaces(-3) returns no blanks instead of letting
		// String.repeat throw.
		return " ".repeat(Math.max(0, n));
	}
}
