/*
 * Sign-up screen: initViews binds the four fields, wires the editor-action and click listeners and
 * raises the keyboard on the first-name field. Both listeners send SignUpRequest through EventBus
 * with submitCallback, and SignUpCallback handles the reply. refresh shows the spinner parent
 * while that callback is pending.
 */
package com.rendalio.spring.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.SignUpRequest;
import com.rendalio.spring.android.network.ErrorHandler;
import com.requests.core.EventBus;

public class SignUpFragment extends BaseFragment {
	static final String TAG = SignUpFragment.class.getSimpleName();
	
	/**
	 * Package-private so the listeners can read the typed values.
	 */
	EditText firstNameField;
	EditText lastNameField;
	EditText emailField;
	EditText passwordField;
	
	private View spinnerParent;
	private View.OnClickListener signUpClickListener = new SignUpClickListener(this);
	private TextView.OnEditorActionListener editorActionListener = new SignUpEditorActionListener(this);
	/**
	 * This one callback object is what refresh and both submit paths pass to EventBus.isPending.
	 */
	ErrorHandler<SignUpRequest> submitCallback = new SignUpCallback(this);
	
	public static final void prepare() {
	}
	
	/*
	 * BaseFragment methods
	 */
	
	@Override
	protected final String getScreenName() {
		return "sign_up";
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The instance survives configuration changes, and so does submitCallback, which carries
		// the pending state of a sign-up in flight.
		setRetainInstance(true);
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_sign_up, container, false);
	}
	
	@Override
	protected final void initViews() {
		getActivity().setTitle(R.string.join_spring);
		firstNameField = (EditText) getView().findViewById(R.id.et_first_name);
		lastNameField = (EditText) getView().findViewById(R.id.et_last_name);
		emailField = (EditText) getView().findViewById(R.id.et_email);
		passwordField = (EditText) getView().findViewById(R.id.et_password);
		spinnerParent = getView().findViewById(R.id.spinnerParent);

		firstNameField.setOnEditorActionListener(editorActionListener);
		lastNameField.setOnEditorActionListener(editorActionListener);
		emailField.setOnEditorActionListener(editorActionListener);
		passwordField.setOnEditorActionListener(editorActionListener);
		
		// Focus is requested now, but the keyboard is raised by a post 200 ms later.
		firstNameField.requestFocus();
		firstNameField.postDelayed(new ShowKeyboardRunnable3(this), 200L);
		// The sign-up button is looked up in the activity's view hierarchy, not the fragment's.
		Button button = (Button) getActivity().findViewById(R.id.btn_sign_up);
		button.setOnClickListener(signUpClickListener);
	}
	
	@Override
	protected final void loadContent() {
		// ignore
	}
	
	@Override
	protected final void refresh() {
		int value = EventBus.getInstance().isPending(submitCallback) ? View.VISIBLE : View.GONE;
		// spinnerParent is set in initViews, which must run before this.
		spinnerParent.setVisibility(value);
	}
}
