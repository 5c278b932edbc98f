/*
 * Formats card number input into groups of four digits and, once Stripe's Card accepts the digits,
 * stores them in the widget's card, masks the field to a last-four string and shows the expiry and
 * CVC fields. beforeTextChanged notes a deleted space, onTextChanged clears the saved values,
 * afterTextChanged rebuilds the text.
 */
package com.rendalio.spring.android.views;

import android.text.Editable;
import android.text.TextWatcher;

import com.rendalio.spring.android.R;
import com.stripe.android.model.Card;

	final class CardNumberFormatter implements TextWatcher {

		final ViewCreditCardEntryWidget widget;
		/**
		 * Set by beforeTextChanged and used by afterTextChanged of the same edit.
		 */
		private boolean deletedSpace;

		CardNumberFormatter(ViewCreditCardEntryWidget widget) {
			this.widget = widget;
		}

		@Override
		public final void onTextChanged(CharSequence s, int start, int before, int count) {
			widget.lastValue = null;
			widget.pendingText = null;
		}

		@Override
		public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

			//Are they deleting a space?
			deletedSpace = " ".equals(s.subSequence(start, start + count).toString());
		}

		@Override
		public final void afterTextChanged(Editable s) {
			// Detaching first keeps the setText calls below from re-entering this watcher; it is
			// reattached at the end.
			widget.cardNumberField.removeTextChangedListener(this);

			int oldCursorPosition = widget.cardNumberField.getSelectionStart();
			int indexCount = 0;
			int groupSize = 4;
			StringBuilder spacedNumber = new StringBuilder();
			// Non-digits, old spaces included, are dropped and a space goes before every fourth
			// digit; e.g. 4242424242 becomes 4242 4242 42.
			for (int i = 0; i < s.length(); i++) {
				if (Character.isDigit(s.charAt(i))) {
					if (indexCount % groupSize == 0 && indexCount > 0) {
						spacedNumber.append(" ");
					}
					spacedNumber.append(s.charAt(i));
					indexCount++;
				}
			}

			String spacedNumberString = spacedNumber.toString();

			widget.cardNumberField.setText(spacedNumberString);
			// The cursor moves by the length change; e.g. typing a fifth digit after 4242 gives
			// 42424, reformatted to 4242 4, so it goes from 5 to 6.
			widget.cardNumberField.setSelection((spacedNumberString.length() - s.length()) + oldCursorPosition);
			// Deleting the space in 4242 4 leaves 42424 with the cursor at 4; the reformat
			// restores the space and moves it to 5, and this returns it to 4.
			if (deletedSpace) {
				widget.cardNumberField.setSelection(widget.cardNumberField.getSelectionStart() - 1);
				deletedSpace = false;
			}

			String cleanedUpNumber = widget.cardNumberField.getText().toString().replace(" ", "");
			if (cleanedUpNumber.length() >= 15) { //As soon as we hit 15 characters, Stripe might validate it!
				Card validateCard = new Card(cleanedUpNumber, 0, 0, null);
				validateCard.setNumber(cleanedUpNumber); //We set it again to allow the card validation mechanism.
				if (validateCard.validateNumber()) {
					//At this point, we have a valid card number, initialized into the main card.
					//Now the card number is transformed into the last four, and date information is filled.
					widget.card.setNumber(cleanedUpNumber);
					String maskedNumber = widget.getResources().getString(
							R.string.credit_card_last_four_mask,
							cleanedUpNumber.substring(cleanedUpNumber.length() - 4));
                    // lastValue keeps the bare digits and pendingText the spaced text, for
                    // CardNumberFocusListener to restore on refocus.
                    widget.lastValue = cleanedUpNumber;
                    widget.pendingText = widget.cardNumberField.getText().toString();
                    widget.cardNumberField.setText(maskedNumber);
					widget.monthField.setVisibility(VISIBLE);
					widget.slashView.setVisibility(VISIBLE);
					widget.yearField.setVisibility(VISIBLE);
					widget.cvcField.setVisibility(VISIBLE);
					widget.monthField.requestFocus();
				}
			}


			widget.cardNumberField.addTextChangedListener(this);
		}

		private static final int VISIBLE = android.view.View.VISIBLE;

	}
