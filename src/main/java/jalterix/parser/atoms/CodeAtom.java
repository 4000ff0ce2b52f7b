/*
 * Base for code chunks that also carry a CodeAtomType. The type is fixed at construction and read
 * back through getType, while both constructors pass position data straight to CodeChunk.
 */
package jalterix.parser.atoms;

import jalterix.Code;
import jalterix.parser.types.atoms.CodeAtomType;
import jalterix.parser.types.atoms.CodeChunk;

public abstract class CodeAtom extends CodeChunk {

    private CodeAtomType type;

    public CodeAtom(Code fromCode, int charPosition, CodeAtomType type) {
        super(fromCode, charPosition);
        this.type = type;
    }

    public CodeAtom(Code fromCode, int start, int end, CodeAtomType type) {
        super(fromCode, start, end);
        this.type = type;
    }

    public CodeAtomType getType() {
        return type;
    }

}
