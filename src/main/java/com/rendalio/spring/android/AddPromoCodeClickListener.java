package com.rendalio.spring.android;

import android.view.View;

final class AddPromoCodeClickListener implements View.OnClickListener {
    final ActivityAddPromoCode activity;

    AddPromoCodeClickListener(ActivityAddPromoCode activity) {
        this.activity = activity;
    }

    /**
     * Any click on the attached view submits the promo code.
     */
    @Override
    public final void onClick(View v) {
        activity.submitPromoCode();
    }
}
