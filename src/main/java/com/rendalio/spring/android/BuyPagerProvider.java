/*
 * Drives the buy screen's accordion: it builds the content fragment for each section from that
 * section's header tag, and reacts when a section is asked to open or close. Each fragment is
 * filled from the activity's product and buy state at creation time, so it reflects the state as
 * it stood then. The first open request shows a confirmation dialog, and later ones go straight to
 * checkout; a close request resumes the purchase only when an address update has flagged a reload.
 */
package com.rendalio.spring.android;

import android.support.v4.app.Fragment;

import com.rendalio.spring.android.cache.SessionManager;
import com.rendalio.spring.android.fragments.AddressEntryFragment;
import com.rendalio.spring.android.fragments.AddressesFragment;
import com.rendalio.spring.android.fragments.BuyCreditsFragment;
import com.rendalio.spring.android.fragments.CardEntryFragment;
import com.rendalio.spring.android.fragments.CardListFragment;
import com.rendalio.spring.android.fragments.ConfirmPurchaseFragment;
import com.rendalio.spring.android.fragments.ReviewOrderFragment;
import com.rendalio.spring.android.fragments.ShippingFragment;
import com.rendalio.spring.android.fragments.SizesFragment;
import com.rendalio.spring.android.storage.SecurePrefs;
import com.rendalio.spring.android.views.AccordionListener;
import com.rendalio.spring.android.views.IntPair;
import com.spring.model.SpringAdjustments;

final class BuyPagerProvider implements AccordionListener {

    final ActivityBuy buy;

    BuyPagerProvider(ActivityBuy buy) {
        this.buy = buy;
    }

    @Override
    public final Fragment getFragment(int position) {
        Fragment content = null;
        // The header tag at this position chooses the fragment; a tag not matched below leaves
        // content null.
        String key = this.buy.sections.getHeaderTag(position);
        if ("ATTR_SIZE".equals(key)) {
            content = SizesFragment.newInstance(this.buy.product);
            ((SizesFragment) content).sizing = new IntPair(0);
        } else if ("ATTR_SHIP_TO".equals(key)) {
            // While a masked wallet is present no fragment is built for this section, so null is
            // returned; the payment section below behaves the same way.
            if (this.buy.maskedWallet == null) {
                // A buyer with no saved shipping addresses gets the entry form, and one with at
                // least one saved address gets the address list.
                if (SessionManager.getInstance().session.buyerUser.getShippingAddresses().size() == 0) {
                    content = AddressEntryFragment.newInstance();
                    ((AddressEntryFragment) content).layoutSpec = new IntPair(0);
                } else {
                    content = AddressesFragment.newInstance();
                    ((AddressesFragment) content).styleConfig = new IntPair(0);
                }
            }
        } else if ("ATTR_PAYMENT".equals(key)) {
            if (this.buy.maskedWallet == null) {
                // The same split for payment: no saved cards opens card entry, otherwise the saved
                // card list.
                if (SessionManager.getInstance().session.buyerUser.getCreditCards().size() == 0) {
                    content = CardEntryFragment.newInstance();
                    ((CardEntryFragment) content).layoutState = new IntPair(0);
                } else {
                    content = CardListFragment.newInstance();
                    ((CardListFragment) content).layoutState = new IntPair(0);
                }
            }
        } else if ("ATTR_SHIPPING".equals(key)) {
            // Built from the current shipping address and cart, so a new address only shows here
            // once the section is rebuilt.
            content = ShippingFragment.newInstance(this.buy.state.shippingAddress, this.buy.state.cart);
            ((ShippingFragment) content).sizing = new IntPair(0);
        } else if ("ATTR_CREDITS".equals(key)) {
            // Credits and the estimated total both read adjustments through getAdjustments rather
            // than the state field.
            content = BuyCreditsFragment.newInstance(this.buy.getAdjustments());
            ((BuyCreditsFragment) content).layoutState = new IntPair(0);
        } else if ("ATTR_EST_TOTAL".equals(key)) {
            SpringAdjustments adjustments = this.buy.getAdjustments();
            content = ReviewOrderFragment.newInstance(
                    this.buy.product,
                    this.buy.state.inventory,
                    this.buy.state.shippingAddress,
                    this.buy.state.cart,
                    this.buy.state.quantity,
                    adjustments);
            ((ReviewOrderFragment) content).sizing = new IntPair(0);
        }
        return content;
    }

    @Override
    public final void onOpenRequested() {
        // The confirmation dialog is shown once: the setup flag is marked before the dialog
        // appears, so every later open request skips straight to startCheckout.
        if (SecurePrefs.isSetupDone()) {
            this.buy.startCheckout();
            return;
        }
        SecurePrefs.markSetupDone();
        android.support.v4.app.v fragmentManager = this.buy.b;
        ConfirmPurchaseFragment confirmPurchaseFragment = new ConfirmPurchaseFragment();
        confirmPurchaseFragment.a(fragmentManager, ConfirmPurchaseFragment.class.getSimpleName());
    }

    @Override
    public final void onCloseRequested() {
        // pendingReload is set by BuyPodAddressCallback after a new shipping address arrives;
        // clearing it before resuming makes the resume happen once per address change.
        if (this.buy.pendingReload) {
            this.buy.pendingReload = false;
            this.buy.resumePurchase();
        }
    }
}
