/*
 * Shows the order support dialog with a message and an email button. newInstance copies the
 * message, email and subject from a Payload into the arguments and shows the dialog through the
 * owner's child fragment manager. onCreateView displays the message, and
 * SupportDialogClickListener reads the email and subject when a button is tapped.
 */
package com.rendalio.spring.android.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.spring.model.Payload;

public class SupportDialogFragment extends ScreenTrackingFragment {
    private static final String TAG = SupportDialogFragment.class.getSimpleName();
    static final String KEY_MESSAGE = "KEY_MESSAGE";
    static final String KEY_EMAIL = "KEY_EMAIL";
    static final String KEY_SUBJECT = "KEY_SUBJECT";
    View.OnClickListener clickListener = new SupportDialogClickListener(this);

    @Override
    protected final String getScreenName() {
        return "order_support";
    }

    /**
     * Returns nothing; the dialog is shown at once, tagged with TAG.
     */
    public static void newInstance(Fragment owner, Payload payload) {
        Bundle arguments = new Bundle();
        arguments.putString(KEY_MESSAGE, payload.getMessage());
        arguments.putString(KEY_EMAIL, payload.getEmail());
        arguments.putString(KEY_SUBJECT, payload.getSubject());
        FragmentManager fm = owner.getChildFragmentManager();
        SupportDialogFragment dialog = new SupportDialogFragment();
        dialog.a();
        dialog.setArguments(arguments);
        dialog.show(fm, TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dlg_order_support, container);
        TextView tvOrderSupportMessage = (TextView) rootView.findViewById(R.id.tv_message);
        Button btnEmailUs = (Button) rootView.findViewById(R.id.btn_email);
        View btnClose = rootView.findViewById(R.id.btn_close);
        tvOrderSupportMessage.setText(getArguments().getString(KEY_MESSAGE));
        btnEmailUs.setOnClickListener(clickListener);
        // Both buttons share one listener, which tells them apart by view id.
        btnClose.setOnClickListener(clickListener);
        return rootView;
    }
}
