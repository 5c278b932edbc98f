/*
 * Change-password screen: initViews binds the three password fields and the save button,
 * SavePasswordClickListener validates and sends the update, and PasswordSaveCallback handles the
 * reply. The callback instance is the object EventBus is asked about with isPending, which both
 * blocks a second submit and drives the spinner in refresh.
 */
package com.rendalio.spring.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.UserUpdateRequest;
import com.rendalio.spring.android.network.ErrorHandler;
import com.requests.core.EventBus;

public class PasswordSettingsFragment extends BaseFragment {
	
	/**
	 * Package-private so SavePasswordClickListener can read the typed passwords.
	 */
	EditText oldPasswordField;
	EditText newPasswordField;
	EditText confirmPasswordField;
	private Button saveButton;
	
	/**
	 * Kept in a single field because refresh and the click listener query EventBus.isPending with
	 * this same object.
	 */
	ErrorHandler<UserUpdateRequest> saveCallback = new PasswordSaveCallback(this);
	private android.view.View.OnClickListener saveClickListener = new SavePasswordClickListener(this);
	
	/*
	 * BaseFragment methods
	 */
	
	@Override
	protected final String getScreenName() {
		return "settings_password";
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_settings_password, container, false);
	}
	
	@Override
	protected final void initViews() {
		getActivity().setTitle(R.string.change_password);
		
		oldPasswordField = (EditText) getView().findViewById(R.id.et_password_old);
		newPasswordField = (EditText) getView().findViewById(R.id.et_password_new);
		confirmPasswordField = (EditText) getView().findViewById(R.id.et_password_new_check);
		saveButton = (Button) getView().findViewById(R.id.btn_save_changes);
		saveButton.setOnClickListener(saveClickListener);
	}
	
	@Override
	protected final void loadContent() {
		// do nothing
	}
	
	@Override
	protected final void refresh() {
		// VISIBLE while the save request is outstanding, GONE otherwise. getView must be non-null,
		// so this belongs after onCreateView.
		int value = EventBus.getInstance().isPending(saveCallback) ? View.VISIBLE : View.GONE;
		getView().findViewById(R.id.fullScreenSpinner).setVisibility(value);
	}
}
