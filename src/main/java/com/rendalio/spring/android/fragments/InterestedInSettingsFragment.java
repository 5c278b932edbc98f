/*
 * Alerts screen for the interested-in setting, identified by the type name it returns; it owns the
 * callback that saves the chosen property.
 */
package com.rendalio.spring.android.fragments;

import com.rendalio.spring.android.api.requests.UserPropertyRequest;
import com.requests.core.ResponseCallback;

public class InterestedInSettingsFragment extends AlertsFragment {
	/**
	 * Read by InterestedInSaveCallback.
	 */
	static final String TAG = InterestedInSettingsFragment.class.getSimpleName();
	public ResponseCallback<UserPropertyRequest> saveCallback = new InterestedInSaveCallback(this);
	
	@Override
	protected final String getTypeName() {
		return "settings_interested_in";
	}
}
