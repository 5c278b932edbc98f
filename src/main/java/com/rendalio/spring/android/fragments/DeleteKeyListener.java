/*
 * Steps focus backward through the card entry form when an address field reports the delete key,
 * putting the cursor at the end of the previous field. The order runs phone, zip, state, city,
 * street, full name. From full name, focus moves into the card widget: to the CVC field when the
 * month field is visible, otherwise to the card number.
 */
package com.rendalio.spring.android.fragments;

import android.view.View;
import android.widget.EditText;

import com.rendalio.spring.android.views.FieldFilledListener;
import com.rendalio.spring.android.views.ViewCreditCardEntryWidget;

final class DeleteKeyListener implements FieldFilledListener {
	final CardEntryFragment fragment;

	DeleteKeyListener(CardEntryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFieldFilled(EditText field) {
		// A field that is none of the six address fields matches no branch, and nothing happens.
		if (field == fragment.fullNameField) {
			ViewCreditCardEntryWidget widget = fragment.cardWidget;
			if (widget.monthField.getVisibility() == View.VISIBLE) {
				ViewCreditCardEntryWidget.focusAndSelectEnd(widget.cvcField);
			} else {
				ViewCreditCardEntryWidget.focusAndSelectEnd(widget.cardNumberField);
			}
		} else if (field == fragment.streetField) {
			fragment.fullNameField.requestFocus();
			fragment.fullNameField.setSelection(fragment.fullNameField.getText().length());
		} else if (field == fragment.cityField) {
			fragment.streetField.requestFocus();
			fragment.streetField.setSelection(fragment.streetField.getText().length());
		} else if (field == fragment.stateField) {
			fragment.cityField.requestFocus();
			fragment.cityField.setSelection(fragment.cityField.getText().length());
		} else if (field == fragment.zipField) {
			fragment.stateField.requestFocus();
			fragment.stateField.setSelection(fragment.stateField.getText().length());
		} else if (field == fragment.phoneField) {
			fragment.zipField.requestFocus();
			fragment.zipField.setSelection(fragment.zipField.getText().length());
		}
	}
}
