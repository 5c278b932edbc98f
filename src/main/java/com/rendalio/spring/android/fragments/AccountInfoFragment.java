/*
 * Shows and edits the signed-in buyer's name, email and birthday, and leaves the event handling to
 * helper classes that read this fragment's package-private fields. initViews fills the fields from
 * the session's BuyerUser and wires those listeners. SaveAccountClickListener sends a
 * UserUpdateRequest through EventBus with accountCallback, and AccountUpdateCallback writes the
 * reply back into the session. refresh only shows or hides the full-screen spinner, based on
 * whether that callback still has a request pending. It looks the spinner up in the fragment's
 * view, so it needs the view to exist.
 */
package com.rendalio.spring.android.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.requests.core.EventBus;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.UserUpdateRequest;
import com.rendalio.spring.android.cache.SessionManager;
import com.rendalio.spring.android.network.ErrorHandler;
import com.rendalio.spring.android.share.UiUtils;
import com.spring.model.BuyerUser;
import com.spring.model.UserProperty;

public class AccountInfoFragment extends BaseFragment {
    static final String TAG = AccountInfoFragment.class.getSimpleName();
    /**
     * Package-private so the birthday, save and update-callback classes can read and write these
     * fields directly.
     */
    EditText nameField;
    EditText emailField;
    EditText birthdayField;
    private Button saveButton;
    private View changePasswordButton;
    /**
     * One shared instance: the save listener and refresh both pass it to EventBus when asking for
     * a pending request, so a new instance per request would break the duplicate-save guard and
     * the spinner state.
     */
    ErrorHandler<UserUpdateRequest> accountCallback = new AccountUpdateCallback(this);

    private View.OnClickListener saveClickListener = new SaveAccountClickListener(this);
    View.OnFocusChangeListener birthdayFocusListener = new BirthdayFocusListener(this);
    private View.OnTouchListener birthdayTouchListener = new BirthdayTouchListener(this);
    private View.OnClickListener changePasswordListener = new ChangePasswordClickListener(this);

    @Override
    protected final String getScreenName() {
        return "account_info";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_account_info, container, false);
    }

    @Override
    protected final void initViews() {
        getActivity().setTitle(R.string.my_account);

        nameField = (EditText) getView().findViewById(R.id.et_name);
        emailField = (EditText) getView().findViewById(R.id.et_email);
        birthdayField = (EditText) getView().findViewById(R.id.et_date_of_birth);
        saveButton = (Button) getView().findViewById(R.id.btn_done);
        changePasswordButton = getView().findViewById(R.id.change_password);

        // If the session or its buyerUser is null, this line throws a NullPointerException.
        BuyerUser buyerUser = SessionManager.getInstance().session.buyerUser;
        nameField.setText(buyerUser.getUser().getFullName());
        emailField.setText(buyerUser.getUser().getEmail());

        // The birthday is kept as a named user property rather than on the User; without one the
        // field stays empty and the picker opens on its default date.
        UserProperty birthdayProperty = buyerUser.getUserProperty("birthday");
        if (birthdayProperty != null) {
            birthdayField.setText(birthdayProperty.getValue());
        }
        // Touch and focus both open the date picker, so the date is picked from a dialog rather
        // than typed.
        birthdayField.setOnTouchListener(birthdayTouchListener);
        birthdayField.setOnFocusChangeListener(birthdayFocusListener);
        saveButton.setOnClickListener(saveClickListener);
        changePasswordButton.setOnClickListener(changePasswordListener);

        // Accounts with a non-empty Facebook access token get no change-password entry.
        String facebookAccessToken = UiUtils.getFacebookAccessToken();
        if (!TextUtils.isEmpty(facebookAccessToken)) {
            changePasswordButton.setVisibility(View.GONE);
        }
    }

    /**
     * Nothing to fetch: every value shown comes from the cached session in initViews.
     */
    @Override
    protected final void loadContent() {

    }

    @Override
    protected final void refresh() {
        final View spinner = getView().findViewById(R.id.fullScreenSpinner);
        // The check is keyed by the callback instance, so the spinner shows while a save sent with
        // accountCallback is still pending.
        boolean isLoading = EventBus.getInstance().hasPendingRequest(accountCallback);
        if (isLoading) {
            spinner.setVisibility(View.VISIBLE);
        } else {
            spinner.setVisibility(View.GONE);
        }
    }
}
