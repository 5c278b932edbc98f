/*
 * Submits the promo code typed in the fragment's input: when no request is pending for the
 * fragment's error handler it hides the keyboard and sends a PromoCodeRequest, so taps during a
 * running request send nothing.
 */
package com.rendalio.spring.android.fragments;

import android.view.View;

import com.requests.core.EventBus;
import com.rendalio.spring.android.api.requests.PromoCodeRequest;
import com.rendalio.spring.android.share.UiUtils;

final class DoneClickListener implements View.OnClickListener {

    DoneClickListener(PromoCodeFragment fragment) {
        this.fragment = fragment;
    }

    final PromoCodeFragment fragment;

    @Override
    public final void onClick(View v) {
        if (!EventBus.getInstance().isPending(fragment.errorHandler)) {
            UiUtils.hideKeyboard(fragment.codeInput);
            PromoCodeRequest request = new PromoCodeRequest(fragment.codeInput.getText().toString());
            EventBus.getInstance().send(request, fragment.errorHandler);
        }
    }

}
