/*
 * Identifier token, always typed with the shared IdentifierType instance.
 */
package jalterix.parser.atoms;

import jalterix.Code;
import jalterix.parser.types.atoms.IdentifierType;

public class Identifier extends CodeAtom {

    public Identifier(Code fromCode, int start, int end) {
        super(fromCode, start, end, IdentifierType.instance);
    }

    /**
     * Equality and hash depend only on the source text, so two identifiers with the same name at
     * different positions are equal and hash alike.
     */
    @Override
    public int hashCode() {
        return getContent().hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if(other instanceof Identifier) {
            return getContent().equals(((Identifier)other).getContent());
        } else {
            return false;
        }
    }

}
