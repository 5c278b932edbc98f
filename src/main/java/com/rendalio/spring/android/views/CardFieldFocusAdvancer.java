/*
 * When a field reports being filled, focus steps back one field: month to card number, year to
 * month, CVC to year, each through focusAndSelectEnd.
 */
package com.rendalio.spring.android.views;

import android.widget.EditText;

final class CardFieldFocusAdvancer implements FieldFilledListener {

	final ViewCreditCardEntryWidget widget;

	CardFieldFocusAdvancer(ViewCreditCardEntryWidget widget) {
		this.widget = widget;
	}

	/**
	 * Any other field, the card number field included, causes no focus change.
	 */
	@Override
	public final void onFieldFilled(EditText v) {
		//Moves focus back to the previous field.
		if (v == widget.monthField) {
			ViewCreditCardEntryWidget.focusAndSelectEnd(widget.cardNumberField);
		}
		else if (v == widget.yearField) {
			ViewCreditCardEntryWidget.focusAndSelectEnd(widget.monthField);
		}
		else if (v == widget.cvcField) {
			ViewCreditCardEntryWidget.focusAndSelectEnd(widget.yearField);
		}
	}
}
