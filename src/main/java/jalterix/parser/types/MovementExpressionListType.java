/*
 * Collects movement expressions until a semicolon is the next token. The semicolon is left
 * unconsumed for the caller, as InstructionType expects.
 */
package jalterix.parser.types;

import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;
import de.telratro.abstracttools.parser.Token;

import java.util.LinkedList;

import jalterix.Code;
import jalterix.Scope;
import jalterix.parser.MovementExpression;
import jalterix.parser.MovementExpressionList;
import jalterix.parser.types.atoms.CodeType;

public class MovementExpressionListType extends CodeType {

    public static MovementExpressionListType instance = new MovementExpressionListType();

    @Override
    public MovementExpressionList parse(Code c, Scanner s, Scope sc) throws ParseTimeException {
        final LinkedList<MovementExpression> li = new LinkedList<MovementExpression>();
        Token t = s.lookahead();
        // If the semicolon comes first the loop never runs and an empty list is returned. Every
        // other token is handed to MovementExpressionType, so no separator between expressions is
        // skipped here.
        while(!"semicolon".equals(t.getType())) {
            MovementExpression me = MovementExpressionType.instance.parse(c, s, sc);
            li.add(me);
            t = s.lookahead();
        }
        return new MovementExpressionList(li);
    }

}
