package com.rendalio.spring.android.share;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.spec.SecretKeySpec;

/**
 * Provides secret key data derivation logic.
 * 
 *
 */
public final class KeyDeriver {

	/**
	 * Derive a key from the given parts by digesting them.
	 * 
	 * @param keyPart1 Any non-empty string.
	 * @param keyPart2 Any non-empty string.
	 * @return A new {@link SecretKeySpec} having been created.
	 * @throws UnsupportedEncodingException If the charset is not supported.
	 * @throws NoSuchAlgorithmException If the digest algorithm is not available.
	 */
	public static SecretKeySpec deriveAesKey(String keyPart1, String keyPart2)
			throws UnsupportedEncodingException, NoSuchAlgorithmException {
		
		// Both parts must be non-empty, otherwise an IllegalArgumentException with no message is
		// thrown.
		if (TextUtils.isEmpty(keyPart1) || TextUtils.isEmpty(keyPart2)) {
			throw new IllegalArgumentException();
		}
		
		// Derive the key from both parts.
		final MessageDigest digest = MessageDigest.getInstance(CryptoConstants.getDigestAlgorithm());
		
		// Argument order matters: part one is digested before part two, so swapping them gives a
		// different key.
		digest.update(keyPart1.getBytes(CryptoConstants.getCharset()));
		digest.update(keyPart2.getBytes(CryptoConstants.getCharset()));

		// Key length equals the digest length, for example a 32-byte digest gives a 256-bit key.
		// It must be a size the cipher algorithm accepts.
		final byte[] key1 = digest.digest();
		return new SecretKeySpec(key1, CryptoConstants.getAlgorithm());
	}
}
