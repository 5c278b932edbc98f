/*
 * Input filter that accepts an insertion only if every character in it is a digit.
 */
package com.rendalio.spring.android.views;

import android.text.InputFilter;
import android.text.Spanned;

/** Input Filter for the various EditText views */
	final class DigitsOnlyInputFilter implements InputFilter  {

		final ViewCreditCardEntryWidget widget;

		DigitsOnlyInputFilter(ViewCreditCardEntryWidget widget) {
			this.widget = widget;
		}

		@Override
		public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			// One non-digit rejects the whole chunk by returning an empty string, e.g. pasting
			// 12a4 inserts nothing; null keeps input unchanged.
			for (int i = start; i < end; i++) {
				if (!Character.isDigit(source.charAt(i))) {
					return "";
				}
			}

			return null;
		}
	}
