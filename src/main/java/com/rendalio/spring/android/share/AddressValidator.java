package com.rendalio.spring.android.share;

import android.text.TextUtils;
import android.widget.EditText;

import com.rendalio.spring.android.R;

/**
 * Checks an address form. Every field is required; the state must be two letters, the ZIP code
 * five digits (optionally followed by -four), and the phone number ten digits (an eleventh leading
 * 1 is allowed). Each refused field gets its message as the field's error, and the first one gets
 * focus.
 */
public final class AddressValidator {

	private AddressValidator() {
	}

	public static AddressValidation validate(EditText nameField, EditText streetField, EditText cityField,
			EditText stateField, EditText zipField, EditText phoneField) {
		AddressValidation validation = new AddressValidation();
		validation.fullName = text(nameField);
		validation.street = text(streetField);
		validation.city = text(cityField);
		validation.state = text(stateField);
		validation.zip = text(zipField);
		validation.phone = text(phoneField);

		String phoneDigits = validation.phone.replaceAll("[^0-9]", "");
		EditText firstRefused = null;
		firstRefused = check(nameField, !TextUtils.isEmpty(validation.fullName),
				R.string.please_enter_your_full_name, firstRefused);
		firstRefused = check(streetField, !TextUtils.isEmpty(validation.street),
				R.string.please_enter_a_street_address, firstRefused);
		firstRefused = check(cityField, !TextUtils.isEmpty(validation.city),
				R.string.please_enter_a_city, firstRefused);
		firstRefused = check(stateField, validation.state.matches("[A-Za-z]{2}"),
				R.string.please_enter_a_state, firstRefused);
		firstRefused = check(zipField, validation.zip.matches("[0-9]{5}(-[0-9]{4})?"),
				R.string.please_enter_a_zip_code, firstRefused);
		firstRefused = check(phoneField, phoneDigits.length() == 10
				|| (phoneDigits.length() == 11 && phoneDigits.startsWith("1")),
				R.string.please_enter_a_phone_number, firstRefused);

		validation.valid = firstRefused == null;
		if (firstRefused != null) {
			firstRefused.requestFocus();
		}
		return validation;
	}

	private static String text(EditText field) {
		return field.getText().toString().trim();
	}

	/**
	 * Sets or clears the field's error and returns the first refused field so far.
	 */
	private static EditText check(EditText field, boolean ok, int messageId, EditText firstRefused) {
		if (ok) {
			field.setError(null);
			return firstRefused;
		}
		field.setError(field.getResources().getString(messageId));
		return firstRefused != null ? firstRefused : field;
	}
}
