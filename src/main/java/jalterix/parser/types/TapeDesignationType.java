/*
 * Parses a square-bracketed, comma-separated list of identifiers, such as [a,b], into a
 * TapeDesignation holding the names as strings. It also records the chunk of the opening bracket
 * and the chunk of the last separator seen, which after a normal parse is the closing bracket.
 */
package jalterix.parser.types;

import de.telratro.abstracttools.parser.ExpectedChunkException;
import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;
import de.telratro.abstracttools.parser.Token;

import java.util.LinkedList;

import jalterix.Code;
import jalterix.Scope;
import jalterix.parser.TapeDesignation;
import jalterix.parser.atoms.Identifier;
import jalterix.parser.types.atoms.CodeChunk;
import jalterix.parser.types.atoms.CodeType;
import jalterix.parser.types.atoms.IdentifierType;

public class TapeDesignationType extends CodeType {
	
	public static TapeDesignationType instance = new TapeDesignationType();

	@Override
	public TapeDesignation parse(Code c, Scanner scan, Scope sc) throws ParseTimeException {
		LinkedList<String> li = new LinkedList<String>();
		Token t = scan.lookahead();
		if (!"LSB".equals(t.getType())) {
			throw new ExpectedChunkException(scan, "Opening square brace");
		}
		// The opening bracket is only peeked here; the loop's first getNextToken consumes it.
		CodeChunk tapeKW = new CodeChunk(c, t.getFrom(), t.getTo());
		CodeChunk lastChunk = null;
		t = scan.lookahead();
		// Since the bracket or comma is consumed before an identifier is parsed, [] and [a,] both
		// ask IdentifierType to parse a closing bracket.
		while (!"RSB".equals(t.getType())) {
			// consumes the opening brace or the preceding comma
			scan.getNextToken();
			Identifier id = IdentifierType.instance.parse(c, scan, sc);
			li.add(id.getContent());
			t = scan.lookahead();
			if ("comma".equals(t.getType()) || "RSB".equals(t.getType())) {
				// This is overwritten on every pass, so it ends as the chunk of the final ] for
				// [a,b].
				lastChunk = new CodeChunk(c, t.getFrom(), t.getTo());
			} else throw new ExpectedChunkException(scan, "Comma or closing square brace");
		}
		// This consumes the closing bracket, which the loop only peeked at.
		scan.getNextToken();
		return new TapeDesignation(tapeKW, li, lastChunk);
	}
}
