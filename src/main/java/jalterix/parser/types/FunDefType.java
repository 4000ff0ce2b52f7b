/*
 * Parses a function definition made of an optional tapes designation, the function keyword, a
 * name, an argument list and a body. The body is parsed in a new scope generated from the argument
 * list, not in the caller's scope sc. Any variable named in the tape designation must be an int
 * argument.
 */
package jalterix.parser.types;

import de.telratro.abstracttools.parser.ExpectedChunkException;
import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;
import de.telratro.abstracttools.parser.Token;

import jalterix.Code;
import jalterix.Scope;
import jalterix.parser.ArgumentList;
import jalterix.parser.FunDef;
import jalterix.parser.FunctionBody;
import jalterix.parser.TapeDesignation;
import jalterix.parser.atoms.Identifier;
import jalterix.parser.types.atoms.CodeType;
import jalterix.parser.types.atoms.IdentifierType;

public class FunDefType extends CodeType {

    public static FunDefType instance = new FunDefType();

    @Override
    public FunDef parse(Code c, Scanner s, Scope sc) throws ParseTimeException {
        Token t = s.lookahead();
        TapeDesignation td = null;
        // The tapes clause is optional; td stays null when it is absent, and that later selects
        // the FunDef constructor without a designation.
        if("tapes".equals(t.getType())) {
            s.getNextToken();
            td = TapeDesignationType.instance.parse(c, s, sc);
        }
        t = s.lookahead();
        if("function".equals(t.getType())) {
            s.getNextToken(); // consume keyword
            Identifier name = IdentifierType.instance.parse(c, s, sc);
            ArgumentList al = ArgumentListType.instance.parse(c, s, sc);
            Scope funSc = al.generateScope();
            if(td != null) {
                for(String v : td.getVarList()) {
                    // For example, if tapes names n, the argument list must declare n as an int.
                    // If n is declared only as a state or symbol, or not at all, parsing aborts.
                    if(!funSc.isIntVar(v)) {
                        throw new ParseTimeException(s, "Tape-designation variable has to appear in argument list of function.");
                    }
                }
            }
            // The body sees only funSc, so names it declares, such as call result variables, go
            // into this function's scope.
            FunctionBody fb = FunctionBodyType.instance.parse(c, s, funSc);
            if(td == null)
                return new FunDef(name, al, fb);
            else
                return new FunDef(name, td, al, fb);
        } else {
            throw new ExpectedChunkException(s, "function");
        }
    }

}
