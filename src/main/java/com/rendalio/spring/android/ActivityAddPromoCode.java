/*
 * A bottom-sheet activity for entering a promo code, started for a result with request code 282.
 * onCreate builds a ViewNonInterceptive with one hand-made header and plugs in
 * PromoCodeFragmentFactory as its fragment source. It then expands that header. When a
 * CancelListener call arrives, the activity returns RESULT_OK with KEY_RESULT_DO_REFRESH set to
 * true. Back closes it without setting any result.
 */
package com.rendalio.spring.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.rendalio.spring.android.callbacks.CancelListener;
import com.rendalio.spring.android.views.FragmentProvider;
import com.rendalio.spring.android.views.ViewNonInterceptive;

public class ActivityAddPromoCode extends BaseDataActivity implements CancelListener {
    protected static final String TAG = ActivityAddPromoCode.class.getSimpleName();

    private ViewNonInterceptive promoAccordion;
    private FragmentProvider promoAccordionListener = new PromoCodeFragmentFactory(this);

    public static void start(Fragment parent) {
        Intent intent = new Intent(parent.getActivity(), ActivityAddPromoCode.class);
        parent.startActivityForResult(intent, 282);
        parent.getActivity().overridePendingTransition(R.anim.from_bottom_in, 0);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Reuses the address-or-card layout, so that layout must keep the containerAccordion and
        // parent ids looked up below.
        setContentView(R.layout.activity_add_address_or_card);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        LayoutInflater inflater = LayoutInflater.from(this);

        promoAccordion = new ViewNonInterceptive(this);

        String title = inflater.getContext().getResources().getString(R.string.promo_code);
        // The header is inflated with the accordion as the parent but not attached. That gives it
        // the accordion's layout params, and addHeader does the actual attaching.
        View header = inflater.inflate(R.layout.view_buy_header, promoAccordion, false);
        header.setTag("PROMO_CODE");
        ((TextView) header.findViewById(R.id.title)).setText(title);
        ((TextView) header.findViewById(R.id.expand)).setText("-");
        promoAccordion.addHeader(header);

        promoAccordion.setAccordionListener(promoAccordionListener);

        ((ViewGroup) findViewById(R.id.containerAccordion)).addView(promoAccordion);
        promoAccordion.expand(0);

        View parent = findViewById(R.id.parent);
        parent.requestLayout();
        parent.setOnClickListener(new AddPromoCodeClickListener(this));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back closes without setResult, so the caller gets the default RESULT_CANCELED and no
        // refresh flag.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            boolean expanded = promoAccordion.getVisibleFragment() != null;
            closeActivity();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    final void closeActivity() {
        finish();
        overridePendingTransition(0, R.anim.from_bottom_out);
    }

    @Override
    public final void onCancel() {
        Intent intent = new Intent();
        intent.putExtra("KEY_RESULT_DO_REFRESH", true);
        setResult(RESULT_OK, intent);
        closeActivity();
    }
}
