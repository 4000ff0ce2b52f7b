/*
 * Single-method contract for anything that reads a chunk from the scanner, given the source and a
 * scope.
 */
package jalterix.parser.types.atoms;

import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;

import jalterix.Code;
import jalterix.Scope;

public interface CodeParser {
    public CodeChunk parse(Code c, Scanner scan, Scope sc)
            throws ParseTimeException;
}
