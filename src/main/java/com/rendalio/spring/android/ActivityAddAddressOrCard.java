/*
 * A bottom-sheet style activity that collects either a shipping address or a credit card,
 * depending on the KEY_MODE extra set by its two starters. The starters launch it with request
 * code 500 or 501 and slide it in from the bottom. onCreate adds a single accordion header for the
 * chosen mode and expands it. The fragments for that header come from AddressCardFragmentFactory.
 * When that factory's fragments report a pick through the listener callbacks, only the picked
 * item's id goes back as the result. The caller then resolves the id with getPickedAddress or
 * getPickedCard against the buyer stored in SessionManager's session.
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

import com.rendalio.spring.android.cache.SessionManager;
import com.rendalio.spring.android.callbacks.AddressSelectListener;
import com.rendalio.spring.android.callbacks.CreditCardSelectListener;
import com.rendalio.spring.android.views.FragmentProvider;
import com.rendalio.spring.android.views.UnlockedAccordion;
import com.spring.model.Pod;
import com.spring.model.PodAddress;
import com.spring.model.PodCreditCard;

public class ActivityAddAddressOrCard extends BaseDataActivity implements AddressSelectListener, CreditCardSelectListener {
    protected static final String TAG = ActivityAddAddressOrCard.class.getSimpleName();
    private UnlockedAccordion accordion;
    /**
     * Built with this activity during construction, before onCreate runs. It is handed to the
     * accordion only after the mode-specific header exists.
     */
    private FragmentProvider accordionListener = new AddressCardFragmentFactory(this);

    /**
     * Mode 0 with request code 500. The caller should read the result with getPickedAddress.
     */
    public static void startAddAddress(Fragment parent) {
        Intent intent = new Intent(parent.getActivity(), ActivityAddAddressOrCard.class);
        intent.putExtra("KEY_MODE", 0);

        parent.startActivityForResult(intent, 500);
        // The slide-in here pairs with the from_bottom_out exit played by closeActivity.
        parent.getActivity().overridePendingTransition(R.anim.from_bottom_in, 0);
    }

    /**
     * Mode 1 with request code 501. The caller should read the result with getPickedCard.
     */
    public static void startAddCreditCard(Fragment parent) {
        Intent intent = new Intent(parent.getActivity(), ActivityAddAddressOrCard.class);
        intent.putExtra("KEY_MODE", 1);

        parent.startActivityForResult(intent, 501);
        parent.getActivity().overridePendingTransition(R.anim.from_bottom_in, 0);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_address_or_card);

        // Keeps the soft keyboard closed when the activity opens, even if a field in the expanded
        // fragment could take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        LayoutInflater inflater = LayoutInflater.from(this);

        accordion = new UnlockedAccordion(this);

        // mode 0 adds an address, mode 1 adds a credit card
        switch (getMode()) {
            case 0:
                accordion.addHeader(accordion.createHeader(inflater, "ATTR_SHIP_TO", R.string.ship_to));
                break;
            case 1:
                accordion.addHeader(accordion.createHeader(inflater, "ATTR_PAYMENT", R.string.payment));
                break;
            // getMode falls back to 0, so this branch runs only for an explicit mode other than 0
            // or 1. It finishes before any view is attached.
            default:
                finish();
                return;
        }

        accordion.setAccordionListener(accordionListener);

        ((ViewGroup) findViewById(R.id.containerAccordion)).addView(accordion);
        // Index 0 is the only header added above, so the activity opens with that section already
        // expanded.
        accordion.expand(0);

        View parent = findViewById(R.id.parent);
        parent.requestLayout();
        parent.setOnClickListener(new CardClickListener(this));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed in every case and closes the activity with the slide-down animation,
        // without setting a result. All other keys go through the normal dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            boolean expanded = accordion.getVisibleFragment() != null;
            closeActivity();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    final int getMode() {
        // A launch without the extra is treated as address mode.
        return getIntent().getIntExtra("KEY_MODE", 0);
    }

    final void closeActivity() {
        // overridePendingTransition has to follow finish() directly for the exit animation to
        // replace the default one.
        finish();
        overridePendingTransition(0, R.anim.from_bottom_out);
    }

    @Override
    public final void onAddressSelected(PodAddress address) {
        // Only the id goes into the result, so the caller must look the address up again in the
        // session.
        Intent intent = new Intent();
        intent.putExtra("KEY_RESULT_ADDRESS_ID", address.getId());
        setResult(RESULT_OK, intent);
        closeActivity();
    }

    @Override
    public final void onCreditCardSelected(PodCreditCard creditCard) {
        Intent intent = new Intent();
        intent.putExtra("KEY_RESULT_CREDIT_CARD_ID", creditCard.getId());
        setResult(RESULT_OK, intent);
        closeActivity();
    }

    /**
     * Returns null when the intent is null, when it has no address id, or when no PodAddress among
     * the buyer's shipping addresses has that id. Entries that are not PodAddress are skipped. For
     * example, a result id of 42 returns the first PodAddress whose getId() is 42.
     */
    public static PodAddress getPickedAddress(Intent intent) {
        if (intent != null && intent.hasExtra("KEY_RESULT_ADDRESS_ID")) {
            // The -1 default applies only if the extra is present but not stored as an int.
            int id = intent.getIntExtra("KEY_RESULT_ADDRESS_ID", -1);
            for (Pod pod: SessionManager.getInstance().session.buyerUser.getShippingAddresses()) {
                if (pod instanceof PodAddress) {
                    PodAddress address = (PodAddress) pod;
                    if (address.getId() == id) {
                        return address;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same lookup as getPickedAddress, but over the buyer's credit cards and the credit card id
     * extra. It returns null in the same cases.
     */
    public static PodCreditCard getPickedCard(Intent intent) {
        if (intent != null && intent.hasExtra("KEY_RESULT_CREDIT_CARD_ID")) {
            int id = intent.getIntExtra("KEY_RESULT_CREDIT_CARD_ID", -1);
            for (Pod pod: SessionManager.getInstance().session.buyerUser.getCreditCards()) {
                if (pod instanceof PodCreditCard) {
                    PodCreditCard card = (PodCreditCard) pod;
                    if (card.getId() == id) {
                        return card;
                    }
                }
            }
        }
        return null;
    }
}
