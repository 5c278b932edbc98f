/*
 * Shows the purchase confirmation dialog and reports its outcome to the host activity through
 * PurchaseActionListener. The OK and cancel listeners share the confirmed flag with onDismiss, and
 * once OK sets it, dismissal no longer fires onPurchaseDismissed.
 */
package com.rendalio.spring.android.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.rendalio.spring.android.R;

public class ConfirmPurchaseFragment extends ScreenTrackingFragment {
    boolean confirmed;

    @Override
    protected final String getScreenName() {
        return "buy_flow_confirm_first";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this runs before the
        // layout is inflated.
        f.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View root = inflater.inflate(R.layout.dlg_confirm_purchase, container);
        root.findViewById(R.id.btnOk).setOnClickListener(new ConfirmOkClickListener(this));
        root.findViewById(R.id.btnCancel).setOnClickListener(new ConfirmCancelClickListener(this));
        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A dismissal while confirmed is still false is reported as onPurchaseDismissed, and only
        // to a listener host.
        if (!confirmed && getActivity() instanceof PurchaseActionListener)
            ((PurchaseActionListener) getActivity()).onPurchaseDismissed();
    }
}
