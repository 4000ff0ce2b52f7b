package de.telratro.abstracttools.parser;

import java.util.regex.Pattern;

/**
 * Ein regulaerer Ausdruck mit dem Typnamen, den seine Tokens tragen.
 */
public class TokenExpression {

	private final String typeName;
	private final Pattern pattern;

	public TokenExpression(String typeName, String regex) {
		this.typeName = typeName;
		this.pattern = Pattern.compile(regex);
	}

	public String getTypeName() {
		return typeName;
	}

	public Pattern getPattern() {
		return pattern;
	}
}
