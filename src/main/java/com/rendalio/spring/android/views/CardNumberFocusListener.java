/*
 * When the card number field regains focus while it shows the masked last four, this restores the
 * full spaced number and hides the expiry and CVC views again.
 */
package com.rendalio.spring.android.views;

import android.text.TextUtils;
import android.view.View;

final class CardNumberFocusListener implements View.OnFocusChangeListener {

	final ViewCreditCardEntryWidget widget;

	CardNumberFocusListener(ViewCreditCardEntryWidget widget) {
		this.widget = widget;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		// CardNumberFormatter sets lastValue only after a valid number and clears it on any other
		// edit, so non-empty means the field is masked.
		if (hasFocus && !TextUtils.isEmpty(widget.lastValue)) {
			if (!widget.formatting && !widget.lastValue.equals(widget.cardNumberField.getText().toString())) {
				widget.formatting = true;
				// The watcher is detached so restoring the text neither reformats it nor clears
				// lastValue.
				widget.cardNumberField.removeTextChangedListener(widget.cardNumberWatcher);
				widget.cardNumberField.setText(widget.pendingText);
				widget.cardNumberField.addTextChangedListener(widget.cardNumberWatcher);
				if (widget.monthField.getVisibility() != View.GONE) {
					widget.monthField.setVisibility(View.GONE);
					widget.slashView.setVisibility(View.GONE);
					widget.yearField.setVisibility(View.GONE);
					widget.cvcField.setVisibility(View.GONE);
				}
				widget.formatting = false;
			}
		}
	}
}
