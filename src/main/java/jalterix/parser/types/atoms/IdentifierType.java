/*
 * Token type for identifiers, kept as a single instance. The inherited parse consumes a lookahead
 * token typed "identifier" and passes its span to build, which creates an Identifier. The type
 * also supplies a highlight color.
 */
package jalterix.parser.types.atoms;

import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;

import java.awt.Color;

import jalterix.Code;
import jalterix.Scope;
import jalterix.parser.atoms.Identifier;

public class IdentifierType extends CodeAtomType {
    public static final IdentifierType instance = new IdentifierType();

    private IdentifierType() {
        // A first letter, German umlauts and ß included, followed by letters, digits, umlauts or
        // underscores. Example: größe_2 matches, and _x does not.
        super("([a-zA-Z]|[äöüÄÖÜß])([a-zA-Z0-9]|[äöüÄÖÜß]|(\\_))*",
                "identifier");
    }

    public CodeAtomType getInstance() {
        return instance;
    }

    @Override
    public Identifier build(Code fromCode, int from, int to) {
        return new Identifier(fromCode, from, to);
    }

    @Override
    public Identifier parse(Code c, Scanner scan, Scope sc)
            throws ParseTimeException {
        return (Identifier) super.parse(c, scan, sc);
    }

    public Color getHighlightColor() {
        return new Color(200, 230, 255);
    }

}
