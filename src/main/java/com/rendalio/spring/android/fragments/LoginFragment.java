/*
 * Email login screen. initViews binds the email and password fields, wires the editor-action and
 * click listeners, focuses the email field and opens the keyboard 200 ms later through
 * ShowKeyboardRunnable. The listeners and LoginResponseCallback reach into the package-visible
 * emailField, passwordField and loginCallback. refresh shows the spinner while EventBus reports
 * loginCallback as running and hides it otherwise; the callback calls refresh when a response or
 * error arrives.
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
import com.rendalio.spring.android.network.ErrorHandler;
import com.rendalio.spring.android.api.requests.EmailLoginRequest;
import com.requests.core.EventBus;

public class LoginFragment extends BaseFragment {
    static final String TAG = LoginFragment.class.getSimpleName();

    EditText emailField;
    EditText passwordField;
    private View spinnerParent;

    private TextView.OnEditorActionListener editorActionListener = new LoginEditorActionListener(this);
    private View.OnClickListener loginClickListener = new LoginClickListener(this);
    ErrorHandler<EmailLoginRequest> loginCallback = new LoginResponseCallback(this);

    public static final void resetLogin() {

    }

    @Override
    protected final String getScreenName() {
        return "login_email";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps loginCallback the same object across configuration changes.
        // That object is what EventBus.isRunning checks against.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    protected final void initViews() {
        getActivity().setTitle(R.string.sign_into_spring);
        // The fields and the login button are looked up from the activity rather than this
        // fragment's view, so they must be in the activity's hierarchy when initViews runs.
        emailField = (EditText) getActivity().findViewById(R.id.et_email);
        passwordField = (EditText) getActivity().findViewById(R.id.et_password);
        spinnerParent = getView().findViewById(R.id.spinnerParent);

        emailField.setOnEditorActionListener(editorActionListener);
        passwordField.setOnEditorActionListener(editorActionListener);

        emailField.requestFocus();
        emailField.postDelayed(new ShowKeyboardRunnable(this), 200);

        Button loginBtn = (Button) getActivity().findViewById(R.id.btn_login);
        loginBtn.setOnClickListener(loginClickListener);
    }

    @Override
    protected final void loadContent() {}

    @Override
    protected final void refresh() {
        if (EventBus.getInstance().isRunning(loginCallback)) {
            spinnerParent.setVisibility(View.VISIBLE);
        } else {
            spinnerParent.setVisibility(View.GONE);
        }
    }
}
