/*
 * Turns JalteRix source into a parsed JalteRixProgram. A file is read and its tabs become four
 * spaces. A freshly built scanner then tokenizes the text, and JalteRixProgramType parses it.
 */
package jalterix;

import de.telratro.abstracttools.StringUtils;
import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import jalterix.parser.JalteRixProgram;
import jalterix.parser.types.JalteRixProgramType;

public class JalteRixCompiler {

	private static String readFileString(String programFile) throws IOException
	{
		String text;
		text = StringUtils.readString(programFile);
		// Expanding tabs here means both the scanner and the Code object see the same tab-free
		// text.
		text = text.replace("\t", "    ");
		return text;
	}

	public static JalteRixProgram getProgramForFile(String programFile) throws ParseTimeException, IOException, ClassNotFoundException, NoSuchFieldException, SecurityException, NoSuchMethodException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		String text = readFileString(programFile);
		return getProgramForString(text, programFile);
	}
	public static JalteRixProgram getProgramForString(String text, String name) throws ParseTimeException, IOException, ClassNotFoundException, NoSuchFieldException, SecurityException, NoSuchMethodException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		// A new scanner is built on every call, so no scanner state carries over between programs.
		Scanner scan = ScannerFactory.getScanner();
		scan.setText(text, name);
		
		// The same name labels both the scanner text and the Code passed to the parser.
		Code c = new Code(name, text);
		JalteRixProgram prg = JalteRixProgramType.instance.parse(c, scan, null);
		return prg;
	}

}
