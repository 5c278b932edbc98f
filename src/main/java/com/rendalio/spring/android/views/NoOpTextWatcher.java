/*
 * Text watcher whose three callbacks all do nothing; it only holds a reference to the credit card
 * widget.
 */
package com.rendalio.spring.android.views;

import android.text.Editable;
import android.text.TextWatcher;

final class NoOpTextWatcher implements TextWatcher {

	final ViewCreditCardEntryWidget widget;

	NoOpTextWatcher(ViewCreditCardEntryWidget widget) {
		this.widget = widget;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		//No-op
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		//No-op
	}

	@Override
	public final void afterTextChanged(Editable s) {
		//No-op
	}
}
