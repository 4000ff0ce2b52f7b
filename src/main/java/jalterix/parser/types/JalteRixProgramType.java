/*
 * Parses a whole program and returns it as a JalteRixProgram. The program starts with the
 * tapecount keyword, a number and an alphabet definition, followed by one or more function
 * definitions that run until the end of input. A new FunctionManager is published before any
 * parsing starts. Its checks run only after every function has been parsed. A program fails to
 * parse if it has no functions or no main method.
 */
package jalterix.parser.types;

import de.telratro.abstracttools.parser.ExpectedChunkException;
import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;
import de.telratro.abstracttools.parser.Token;

import java.util.LinkedList;

import jalterix.Code;
import jalterix.FunctionManager;
import jalterix.Scope;
import jalterix.parser.AlphabetDefinition;
import jalterix.parser.FunDef;
import jalterix.parser.JalteRixProgram;
import jalterix.parser.atoms.NumberRepresentation;
import jalterix.parser.types.atoms.CodeType;
import jalterix.parser.types.atoms.NumberType;

public class JalteRixProgramType extends CodeType {
	
	public static JalteRixProgramType instance = new JalteRixProgramType();

	@Override
	public JalteRixProgram parse(Code c, Scanner scan, Scope sc) throws ParseTimeException {
		LinkedList<FunDef> funcs = new LinkedList<FunDef>();
		// A fresh manager is made and published on each call, so state from an earlier parse is
		// not reused.
		FunctionManager fm = new FunctionManager();
		fm.publishThisManager();
		Token t = scan.getNextToken();
		NumberRepresentation nr;
		AlphabetDefinition alph;
		// The header is fixed: the first token must be tapecount, then a number (the count passed
		// to the program) and then the alphabet.
		if ("tapecount".equals(t.getType()) ) {
			nr = NumberType.parseNumberType(c, scan, sc);
			alph = AlphabetType.instance.parse(c, scan, sc);
		} else throw new ExpectedChunkException(scan, "tapecount");
		// Lookahead leaves the EOF token unconsumed, and each loop pass hands one whole function
		// definition to FunDefType.
		t = scan.lookahead();
		while (!"EOF".equals(t.getType())) {
			FunDef f = FunDefType.instance.parse(c, scan, sc);
			funcs.add(f);
			t = scan.lookahead();
		}
		if (funcs.size() == 0) {
			throw new ParseTimeException("No functions defined.");
		}
		JalteRixProgram prg = new JalteRixProgram(alph, nr.getValue(), funcs);
		// The call and main checks come after the loop so that they see every definition,
		// including ones written after their first use.
		fm.checkIfFunCallsMatchFunDefs();
		if (!fm.hasMainMethod()) {
			throw new ParseTimeException("No main method defined.");
		}
		return prg;
	}
}
