/*
 * Parses a parenthesised, comma-separated list of parameters into a ParameterList. Each entry is
 * delegated to ParameterType. After each entry the next token must be a comma or the closing
 * brace.
 */
package jalterix.parser.types;

import de.telratro.abstracttools.parser.ExpectedChunkException;
import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;
import de.telratro.abstracttools.parser.Token;

import java.util.LinkedList;

import jalterix.Code;
import jalterix.Scope;
import jalterix.parser.Parameter;
import jalterix.parser.ParameterList;
import jalterix.parser.types.atoms.CodeType;

public class ParameterListType extends CodeType {
	
	public static ParameterListType instance = new ParameterListType();

	@Override
	public ParameterList parse(Code c, Scanner scan, Scope sc) throws ParseTimeException {
		LinkedList<Parameter> pli = new LinkedList<Parameter>();
		Token t = scan.lookahead();
		if ("LRB".equals(t.getType())) {
			scan.getNextToken();
		} else throw new ExpectedChunkException(scan, "Opening round brace");
		t = scan.lookahead();
		// The loop stops as soon as a closing brace is seen. So () yields an empty list, and a
		// comma directly before the brace, as in (a,), is accepted.
		while (!"RRB".equals(t.getType())) {
			Parameter p = ParameterType.instance.parse(c,scan,sc);
			pli.add(p);
			t = scan.lookahead();
			if ("comma".equals(t.getType()) || "RRB".equals(t.getType())) {
				if ("comma".equals(t.getType())) {
					scan.getNextToken();
				}
			} else throw new ExpectedChunkException(scan, "Comma or closing round brace");
			t = scan.lookahead();
		}
		// This consumes the closing brace, which the loop only peeked at.
		scan.getNextToken();
		return new ParameterList(pli);
	}

}
