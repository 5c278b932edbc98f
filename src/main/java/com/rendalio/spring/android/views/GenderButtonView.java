/*
 * Inflated row holding one gender button whose width is half the screen and whose label comes from
 * the assigned PodOnboardingGender.
 */
package com.rendalio.spring.android.views;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.rendalio.spring.android.R;
import com.spring.model.PodOnboardingGender;

public final class GenderButtonView extends LinearLayout {

	Button button;

	PodOnboardingGender onboardingGender;

	public GenderButtonView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.view_onboarding_gender_button, this);

		button = (Button) findViewById(R.id.btn_gender);

		// Application display metrics give the full screen width; e.g. 1080 pixels sets the button
		// to 540.
		DisplayMetrics metrics = context.getApplicationContext().getResources().getDisplayMetrics();

		int buttonWidth = (int)metrics.widthPixels / 2;

		button.setWidth(buttonWidth);
	}

	public final PodOnboardingGender getOnboardingGender() {
		return onboardingGender;
	}

	public final void setOnboardingGender(PodOnboardingGender o) {
		this.onboardingGender = o;
        // getText is called at once, so a null gender here throws a NullPointerException.
        button.setText(onboardingGender.getText());

	}

	public final Button getButton() {
		return button;
	}
}
