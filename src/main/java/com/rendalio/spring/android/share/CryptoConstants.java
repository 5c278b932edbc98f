package com.rendalio.spring.android.share;

/**
 * Names of the charset, cipher and digest that SecurePrefs and KeyDeriver use. Stored secrets can
 * only be read back with the same three.
 */
public final class CryptoConstants {

	private CryptoConstants() {
	}

	public static String getCharset() {
		return "UTF-8";
	}

	/** The cipher, also the key's algorithm. A 32-byte digest makes an AES-256 key. */
	public static String getAlgorithm() {
		return "AES";
	}

	public static String getDigestAlgorithm() {
		return "SHA-256";
	}
}
