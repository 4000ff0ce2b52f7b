/*
 * STAND-IN: the author's RSA class is not part of this project. tm.Krypto uses it only to decode
 * the hidden start message; this stand-in decodes nothing and hands the text back as given.
 */
package de.telratro.abstracttools.crypto;

import java.math.BigInteger;

public class RSA {

	public static class PublicKey {
		private final BigInteger exp;
		private final BigInteger mod;

		public PublicKey(BigInteger exp, BigInteger mod) {
			this.exp = exp;
			this.mod = mod;
		}

		public BigInteger getPublicKey() {
			return exp;
		}

		public BigInteger getModulus() {
			return mod;
		}
	}

	/** Decodes nothing: returns msg unchanged. */
	public static String decode(String msg, BigInteger exp, BigInteger mod) {
		return msg;
	}
}
