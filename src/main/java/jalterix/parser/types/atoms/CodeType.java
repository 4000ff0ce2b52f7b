/*
 * Abstract parser base supplying a default type name, the same text CodeChunk reports.
 */
package jalterix.parser.types.atoms;

public abstract class CodeType implements CodeParser {

    public String getTypeName() {
        return "Codest\u00fcck";
    }
}
