/*
 * Parses one instruction. A bare call name(...) becomes a call-only instruction. Otherwise the
 * form is: in-state expression, in symbol list, mapsto arrow, then either an out-state expression
 * or a function call, an out symbol list, a colon, a movement list and a semicolon. A missing
 * arrow, colon or semicolon raises an ExpectedChunkException naming it.
 */
package jalterix.parser.types;

import de.telratro.abstracttools.parser.ExpectedChunkException;
import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;
import de.telratro.abstracttools.parser.Token;

import jalterix.Code;
import jalterix.FunctionManager;
import jalterix.Scope;
import jalterix.parser.FunCall;
import jalterix.parser.Instruction;
import jalterix.parser.MovementExpressionList;
import jalterix.parser.StateExpression;
import jalterix.parser.SymbolExpressionList;
import jalterix.parser.types.atoms.CodeType;

public class InstructionType extends CodeType {

    public static InstructionType instance = new InstructionType();

    @Override
    public Instruction parse(Code c, Scanner s, Scope sc) throws ParseTimeException {
        Token t = s.lookahead();
        Token t1 = s.lookahead(2);
        // An identifier followed by LRB marks a standalone call, which needs no arrow, colon or
        // semicolon here. "r = f(x)" does not match this test, because its second token is the
        // equals sign, so it falls through to the state-expression path.
        if("identifier".equals(t.getType()) && "LRB".equals(t1.getType())) {
            FunCall fc = FunCallType.instance.parse(c, s, sc);
            return new Instruction(fc);
        }
        StateExpression stExIn = StateExpressionType.instance.parse(c, s, sc);
        SymbolExpressionList selIn = SymbolExpressionListType.instance.parse(c, s, sc);
        t = s.getNextToken();
        if("mapsto".equals(t.getType())) {
            t = s.lookahead();
            t1 = s.lookahead(2);
            FunCall fc = null;
            StateExpression stExOut = null;
            // On the output side the equals sign is also accepted, so both "f(x)" and "r = f(x)"
            // are parsed as a call standing in for the out state, and the manager is told the call
            // sits in that position.
            if("identifier".equals(t.getType()) && ("LRB".equals(t1.getType()) || "equals".equals(t1.getType()))) {
                fc = FunCallType.instance.parse(c, s, sc);
                FunctionManager.globalFunctionManager.reportFunctionCallIsAtPositionOfOutState(fc);
            } else {
                stExOut = StateExpressionType.instance.parse(c, s, sc);
            }
            SymbolExpressionList selOut = SymbolExpressionListType.instance.parse(c, s, sc);
            t = s.getNextToken();
            if(!"colon".equals(t.getType())) {
                throw new ExpectedChunkException(s, "Colon");
            } else {
                // The movement list stops at the semicolon without consuming it, which is why the
                // semicolon is read and checked right afterwards.
                MovementExpressionList mel = MovementExpressionListType.instance.parse(c, s, sc);
                t = s.getNextToken();
                if(!"semicolon".equals(t.getType())) {
                    throw new ExpectedChunkException(s, "Semicolon");
                } else {
                    // Exactly one of fc and stExOut is non-null here, and that decides which
                    // Instruction constructor runs.
                    if(fc == null)
                        return new Instruction(stExIn, stExOut, selIn, selOut, mel);
                    else
                        return new Instruction(stExIn, fc, selIn, selOut, mel);
                }
            }
        } else {
            throw new ExpectedChunkException(s, "Arrow");
        }
    }

}
