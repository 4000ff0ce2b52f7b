package jalterix;

import de.telratro.abstracttools.parser.ParameterizedString;

/**
 * Implements a ParameterizedString, which represents a program's code.
 *
 */
public class Code extends ParameterizedString {

	/**
	 * Name and text are passed unchanged to ParameterizedString.
	 */
	public Code(String name, String text) {
		super(name, text);
	}

}
