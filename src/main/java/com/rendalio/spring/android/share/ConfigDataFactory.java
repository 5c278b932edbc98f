package com.rendalio.spring.android.share;

import android.widget.EditText;

/**
 * The card form's billing address as a ConfigData, checked by AddressValidator. The fields are
 * filled in the slots SubmitClickListener reads them from: name the full name, email the street,
 * phone the city, address the state, city the ZIP code and zipCode the phone; enabled tells
 * whether the address passed.
 */
public final class ConfigDataFactory {

	private ConfigDataFactory() {
	}

	public static ConfigData create(EditText nameField, EditText streetField, EditText cityField,
			EditText stateField, EditText zipField, EditText phoneField) {
		AddressValidation validation = AddressValidator.validate(nameField, streetField, cityField,
				stateField, zipField, phoneField);
		ConfigData config = new ConfigData();
		config.name = validation.fullName;
		config.email = validation.street;
		config.phone = validation.city;
		config.address = validation.state;
		config.city = validation.zip;
		config.zipCode = validation.phone;
		config.enabled = validation.valid;
		return config;
	}
}
