/*
 * Builds a String from a fixed table of character codes by casting each int to a char in order.
 * Each call rebuilds the same string.
 */
package com.rendalio.spring.android.share;

/**
 * Builds a key string from character codes.
 */

public final class IntArrayStrings {

	public static final String toCharString() {
		
		final int[] chars =  {  80,  85,  66,  76,  73,  83,  72,  65,  66,  76,
								69,  95,  75,  69,  89,  95,  80,  76,  65,  67,
								69,  72,  79,  76,  68,  69,  82 };
		
		final StringBuilder builder = new StringBuilder();
		for (int i = 0; i < chars.length; i++) {
			builder.append((char) chars[i]);
		}
		return builder.toString();
	}
}
