/*
 * Reacts to an IME Next action by revealing the month, slash, year and CVC views of the credit
 * card widget and focusing the month field.
 */
package com.rendalio.spring.android.views;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class CardEntryEditorActionListener implements TextView.OnEditorActionListener {

	final ViewCreditCardEntryWidget widget;

	CardEntryEditorActionListener(ViewCreditCardEntryWidget widget) {
		this.widget = widget;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// IME_MASK_ACTION strips option flags so only the action itself is compared.
		switch (actionId & EditorInfo.IME_MASK_ACTION) {
			case EditorInfo.IME_ACTION_NEXT:
				widget.monthField.setVisibility(View.VISIBLE);
				widget.slashView.setVisibility(View.VISIBLE);
				widget.yearField.setVisibility(View.VISIBLE);
				widget.cvcField.setVisibility(View.VISIBLE);
				widget.monthField.requestFocus();
				break;
		}
		// Returning false leaves the action to the framework's default handling as well.
		return false;
	}
}
