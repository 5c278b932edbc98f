package com.rendalio.spring.android.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.rendalio.spring.android.share.CryptoConstants;
import com.rendalio.spring.android.share.KeyDeriver;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Hides the SharedPreferences details from the main application logic flow.
 *
 */
public final class SecurePrefs {
	// Local references
	// must be set before use
	private static Context context;

	/**
	 * Must be called before any other method here, since every method reads preferences through
	 * this context.
	 */
	public static void setContext(Context context) {
		SecurePrefs.context = context;
	}

	// Preferences instances used for secure prefs
	// Non-secure preferences
	private static final String NON_SECURE_PREF_NAME = "cYE92Ywu";

	private static final String NONSECURE_KEY_PRELAUNCH_TIME = "B8VQw8Yt";
	private static final String NONSECURE_KEY_STORED_INT = "aFBP2d3L";
	private static final String NONSECURE_KEY_STORED_LONG = "qEsD44Hm";
	private static final String NONSECURE_KEY_CACHE_KEY = "XE2kZ6Eb"; // cache key
	private static final String NONSECURE_KEY_DERIVATION_KEY = "DZM9WEE6"; // derivation key
	private static final String NONSECURE_KEY_MAGIC_STRING = "6TMAKRr8"; //magic string

	private static final String NONSECURE_KEY_SETUP_COMPLETE = "1X48m39b";

	// Secure preferences
	private static final String SECURE_PREF_NAME = "mH9vnhL6";
	private static final String SECURE_KEY_CREDENTIAL = "GpJWfp78";

	private static final String SECURE_PREF_NAME_2 = "YLxn3bE8";
	private static final String SECURE_KEY_CREDENTIAL_2 = "YfzZB66m";

	/** Only used to keep track of SharedPreferences prefFileNames! */
	private static final String[] prefFileNames = { NON_SECURE_PREF_NAME, SECURE_PREF_NAME, "bkms2DhD", SECURE_PREF_NAME_2 };

	// Set up default values (generate random things and such)
	public static final void initDefaults() {
		// Creates each missing value once and never overwrites an existing one, so repeated calls
		// keep the same prelaunch time and key material. Replacing any of the three UUIDs makes
		// previously stored secrets undecryptable.
		boolean needsCommit = false;
		SharedPreferences pref = context.getSharedPreferences(NON_SECURE_PREF_NAME,
				Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = pref.edit();

		// if we don't have a start timestamp stored, store it
		if (!pref.contains(NONSECURE_KEY_PRELAUNCH_TIME)) {
			needsCommit = true;
			editor.putLong(NONSECURE_KEY_PRELAUNCH_TIME, System.currentTimeMillis());
		}

		// if we don't have key components, create them
		if (!pref.contains(NONSECURE_KEY_CACHE_KEY)) {
			needsCommit = true;
			editor.putString(NONSECURE_KEY_CACHE_KEY, UUID.randomUUID().toString());
		}
		if (!pref.contains(NONSECURE_KEY_DERIVATION_KEY)) {
			needsCommit = true;
			editor.putString(NONSECURE_KEY_DERIVATION_KEY, UUID.randomUUID().toString());
		}
		if (!pref.contains(NONSECURE_KEY_MAGIC_STRING)) {
			needsCommit = true;
			editor.putString(NONSECURE_KEY_MAGIC_STRING, UUID.randomUUID().toString());
		}

		// need to save stuff, do it!
		if (needsCommit) {
			// apply writes asynchronously. Nothing is written when every value already exists.
			editor.apply();
		}
	}

	/** Returns credential from the secure storage. Empty string if the credential is not set yet. */
	public static final String getSecret() throws UnsupportedEncodingException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		// Also returns an empty string when an empty credential was saved.
		return readEncrypted(SECURE_PREF_NAME, SECURE_KEY_CREDENTIAL);
	}

	/** The session JSON that SessionManager.persistSession stores as the credential. */
	public static final String getStoredSession() throws UnsupportedEncodingException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		return getSecret();
	}

	/** Updates credential to the secure storage. */
	public static final void setSecret(String credential) throws UnsupportedEncodingException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		// A null or empty credential is stored as an empty string, which reads back as "".
		writeEncrypted(SECURE_PREF_NAME, SECURE_KEY_CREDENTIAL, credential);
	}

	public static final boolean isSetupDone() {
		return context.getSharedPreferences(NON_SECURE_PREF_NAME, Context.MODE_PRIVATE)
				.getBoolean(NONSECURE_KEY_SETUP_COMPLETE, false);
	}
	/**
	 * The synchronous commit means the flag is on disk before this returns.
	 */
	public static final void markSetupDone() {
		// commit synchronously
		context.getSharedPreferences(NON_SECURE_PREF_NAME, Context.MODE_PRIVATE).edit()
				.putBoolean(NONSECURE_KEY_SETUP_COMPLETE, true).commit();
	}

	/** Returns secondary password from the secure storage. Empty string if the credential is not set yet. */
	public static final String getSecondary() throws UnsupportedEncodingException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		return readEncrypted(SECURE_PREF_NAME_2, SECURE_KEY_CREDENTIAL_2);
	}

	/** Updates secondary password to the secure storage. */
	public static final void setSecondary(String credential) throws UnsupportedEncodingException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		writeEncrypted(SECURE_PREF_NAME_2, SECURE_KEY_CREDENTIAL_2, credential);
	}

	public static final int getStoredInt() {
		// Returns -1 when nothing is stored, so a stored -1 looks the same as an unset value.
		return context.getSharedPreferences(NON_SECURE_PREF_NAME, Context.MODE_PRIVATE).getInt(NONSECURE_KEY_STORED_INT, -1);
	}
	public static final void setStoredInt(int value) {
		context.getSharedPreferences(NON_SECURE_PREF_NAME, Context.MODE_PRIVATE).edit()
			.putInt(NONSECURE_KEY_STORED_INT, value).apply();
	}

	public static final long getStoredLong() {
		// Returns -1 when nothing is stored, so a stored -1 looks the same as an unset value.
		return context.getSharedPreferences(NON_SECURE_PREF_NAME, Context.MODE_PRIVATE).getLong(NONSECURE_KEY_STORED_LONG, -1L);
	}
	public static final void setStoredLong(long value) {
		context.getSharedPreferences(NON_SECURE_PREF_NAME, Context.MODE_PRIVATE).edit()
			.putLong(NONSECURE_KEY_STORED_LONG, value).apply();
	}

	private static String readEncrypted(String prefFileName, String key)
			throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		final SharedPreferences sp = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
		final String encrypted = sp.getString(key, null);
		String credential = "";

		// A missing or empty stored value skips decryption and yields "".
		if (!TextUtils.isEmpty(encrypted)) {
			final String[] keyParts = getKeyParts();

			// Base64 decode and decrypt the encrypted credential.
			byte[] encryptedBytes = Base64.decode(encrypted.getBytes(CryptoConstants.getCharset()),
					Base64.NO_PADDING | Base64.NO_WRAP);
			// Key parts, charset, algorithm and Base64 flags must match writeEncrypted exactly, or
			// existing values cannot be decrypted.
			final SecretKeySpec secretKeySpec = KeyDeriver.deriveAesKey(keyParts[0], keyParts[1]);
			final Cipher cipher = Cipher.getInstance(CryptoConstants.getAlgorithm());
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
			final byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
			credential = new String(decryptedBytes, CryptoConstants.getCharset());
		}
		return credential;
	}

	private static void writeEncrypted(String prefFileName, String key, String credential)
			throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		String encText = "";

		if (!TextUtils.isEmpty(credential)) {
			final String[] keyParts = getKeyParts();
			// Encrypt the credential and encode it using Base64.
			final byte[] credBytes = credential.getBytes(CryptoConstants.getCharset());
			final SecretKeySpec secretKeySpec = KeyDeriver.deriveAesKey(keyParts[0], keyParts[1]);
			final Cipher cipher = Cipher.getInstance(CryptoConstants.getAlgorithm());
			cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
			final byte[] encBytes = cipher.doFinal(credBytes);
			// Encoded without padding or line breaks, using the same flags that readEncrypted
			// decodes with.
			final byte[] base64EncBytes = Base64.encode(encBytes, Base64.NO_PADDING | Base64.NO_WRAP);
			encText = new String(base64EncBytes, CryptoConstants.getCharset());
		}
		// Save the encrypted/encoded credential text.
		final SharedPreferences sp = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, encText);
		// apply is asynchronous, but later reads in the same process see the new value.
		editor.apply();
	}

	/**
	 * Part one is the second half of the reversed cache key plus the magic string; part two is the
	 * reversed derivation key. For 36-character UUIDs, part one is 18 + 36 = 54 characters and
	 * part two is 36. Relies on initDefaults having stored all three values.
	 */
	private static String[] getKeyParts() {
		final SharedPreferences sp = context.getSharedPreferences(NON_SECURE_PREF_NAME, Context.MODE_PRIVATE);
		final String keyPart1 = sp.getString(NONSECURE_KEY_CACHE_KEY, "");
		final String keyPart2 = sp.getString(NONSECURE_KEY_DERIVATION_KEY, "");
		final String fastButObfuscated = sp.getString(NONSECURE_KEY_MAGIC_STRING, "");

		// Add some obfuscation to make it harder for attackers to find out the
		// key.
		final StringBuilder builder = new StringBuilder(keyPart1);
		builder.reverse();
		// Deletes the first half, rounded down. For a 36-character UUID, 18 characters are removed
		// and 18 remain.
		builder.delete(0, builder.length() / 2);
		builder.append(fastButObfuscated);

		final StringBuilder builder2 = new StringBuilder(keyPart2);
		builder2.reverse();

		return new String[] { builder.toString(), builder2.toString() };
	}
	/**
	 * Clear the instance of the secure preferences, forever!
	 */
	public static void clearAll() {
		// For each secure preferences instance that was ever used, clear now
		for (final String fileName : prefFileNames) {
			// Only the files listed in prefFileNames are cleared. The key parts are cleared too,
			// so initDefaults must run again before new secrets are written.
			context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit()
				.clear().apply();
		}
	}
}
