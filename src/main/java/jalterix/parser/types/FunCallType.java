/*
 * Parses a function call in the form name(params) or result = name(params). Every parsed call is
 * registered with the global FunctionManager together with the current scope. In the second form,
 * the result name is added to the scope as a state variable before the callee is parsed.
 */
package jalterix.parser.types;

import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;
import de.telratro.abstracttools.parser.Token;

import jalterix.Code;
import jalterix.FunctionManager;
import jalterix.Scope;
import jalterix.parser.FunCall;
import jalterix.parser.ParameterList;
import jalterix.parser.atoms.Identifier;
import jalterix.parser.types.atoms.CodeType;
import jalterix.parser.types.atoms.IdentifierType;

public class FunCallType extends CodeType {

    public static FunCallType instance = new FunCallType();

    @Override
    public FunCall parse(Code c, Scanner s, Scope sc) throws ParseTimeException {
        // A two-token lookahead picks the form: in "r = f(x)" the second token is the equals sign,
        // while in "f(x)" it is the opening parenthesis.
        Token t = s.lookahead(2);
        if("equals".equals(t.getType())) {
            Identifier resultName = IdentifierType.instance.parse(c, s, sc);
            // This changes the caller's scope sc, so the result name stays declared after this
            // parse returns.
            sc.addStateVar(resultName);
            s.getNextToken(); // consume equal sign
            Identifier id = IdentifierType.instance.parse(c, s, sc);
            ParameterList params = ParameterListType.instance.parse(c, s, sc);
            FunCall fc = new FunCall(resultName, id, params);
            FunctionManager.globalFunctionManager.addFunctionCall(fc, sc);
            return fc;
        } else {
            Identifier id = IdentifierType.instance.parse(c, s, sc);
            ParameterList params = ParameterListType.instance.parse(c, s, sc);
            FunCall fc = new FunCall(id, params);
            FunctionManager.globalFunctionManager.addFunctionCall(fc, sc);
            return fc;
        }
    }

}
