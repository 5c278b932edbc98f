package com.rendalio.spring.android;

import android.view.View;

final class AddPromoCodeClickListener implements View.OnClickListener {
    final ActivityAddPromoCode activity;

    AddPromoCodeClickListener(ActivityAddPromoCode activity) {
        this.activity = activity;
    }

    /**
     * Any click on the attached view closes the screen.
     */
    @Override
    public final void onClick(View v) {
        activity.closeActivity();
    }
}
