/*
 * Parses a brace-enclosed, non-empty sequence of instructions into a FunctionBody, passing the
 * given scope to each InstructionType parse.
 */
package jalterix.parser.types;

import de.telratro.abstracttools.parser.ExpectedChunkException;
import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;
import de.telratro.abstracttools.parser.Token;

import java.util.LinkedList;

import jalterix.Code;
import jalterix.Scope;
import jalterix.parser.FunctionBody;
import jalterix.parser.Instruction;
import jalterix.parser.types.atoms.CodeType;

public class FunctionBodyType extends CodeType {

    public static FunctionBodyType instance = new FunctionBodyType();

    @Override
    public FunctionBody parse(Code c, Scanner s, Scope sc) throws ParseTimeException {
        final LinkedList<Instruction> li = new LinkedList<Instruction>();
        Token t = s.getNextToken();
        if("LCB".equals(t.getType())) {
            t = s.lookahead();
            // Instructions are read until RCB is the next token. No separator is skipped here, so
            // each instruction parse must consume its own terminator.
            while(!"RCB".equals(t.getType())) {
                Instruction in = InstructionType.instance.parse(c, s, sc);
                li.add(in);
                t = s.lookahead();
            }
            s.getNextToken(); // consume RCB
            // This check runs after the closing brace is consumed, so "{}" is read completely and
            // then rejected with a ParseTimeException.
            if(li.size() == 0) {
                throw new ParseTimeException(s, "Empty function body not allowed.");
            }
            return new FunctionBody(li);
        } else {
            throw new ExpectedChunkException(s, "{");
        }
    }

}
