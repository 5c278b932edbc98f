/*
 * Shows a read-only shipping summary with estimated delivery, speed and price rows. newInstance
 * passes the address and cart as JSON arguments, and initViews decodes whichever are present,
 * picks the row texts and appends three untagged rows to containerShippingOptions. Unlike the
 * review screen, it has no listeners and never updates its rows after creating them.
 */
package com.rendalio.spring.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.GsonHolder;
import com.rendalio.spring.android.callbacks.ViewProvider;
import com.rendalio.spring.android.views.IntPair;
import com.spring.model.Cart;
import com.spring.model.PodAddress;

public class ShippingFragment extends BaseFragment implements ViewProvider {
    private static final String TAG = ShippingFragment.class.getSimpleName();
    public IntPair sizing;
    private ViewGroup container;
    private Cart cart;
    private PodAddress address;

    public ShippingFragment() {
    }

    public static ShippingFragment newInstance(PodAddress address, Cart cart) {
        Bundle args = new Bundle();
        if (address != null) args.putString("KEY_ADDRESS", GsonHolder.gson.toJson(address));
        if (cart != null) args.putString("KEY_CART", GsonHolder.gson.toJson(cart));
        ShippingFragment fragment = new ShippingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected final String getScreenName() {
        return "buy_flow_shipping";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_buy_shipping, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance and its decoded fields across activity recreation.
        setRetainInstance(true);
    }

    @Override
    protected final void initViews() {
        LayoutInflater rowInflater = LayoutInflater.from(getActivity());
        container = (ViewGroup) getView().findViewById(R.id.containerShippingOptions);
        // Each object is decoded only if its key exists. A missing key or a decode error leaves
        // the field null.
        if (getArguments().containsKey("KEY_ADDRESS")) try {
            address = GsonHolder.gson.fromJson(getArguments().getString("KEY_ADDRESS"), PodAddress.class);
        } catch (Exception ignored) {

        }

        if (getArguments().containsKey("KEY_CART")) try {
            cart = GsonHolder.gson.fromJson(getArguments().getString("KEY_CART"), Cart.class);
        } catch (Exception ignored) {

        }

        String est_delivery = "";
        String speed = "";
        String price = "";
        // Only a cart with an address shows real shipping details. With no address, every row
        // reads address_required, and an address without a cart leaves all three rows empty.
        if (cart != null) {
            if (address != null) {
                est_delivery = cart.getShippingMethod().getDeliveryEstimate();
                speed = cart.getShippingMethod().getSpeed();
                price = cart.getShippingMethod().getCost();
            } else {
                est_delivery = getString(R.string.address_required);
                speed = getString(R.string.address_required);
                price = getString(R.string.address_required);
            }
        } else if (address == null) {
            // The chained assignment gives all three values the same string.
            price = est_delivery = speed = getString(R.string.address_required);
        }

        addRow(rowInflater, getString(R.string.est_delivery), est_delivery);
        addRow(rowInflater, getString(R.string.speed), speed);
        addRow(rowInflater, getString(R.string.price), price);

        // The same height override as the other buy-flow fragments: a sizing.first of 0 sets the
        // root height to sizing.second.
        if (sizing != null) switch (sizing.first) {
            case 0:
                getView().getLayoutParams().height = sizing.second;
                break;
            default:
                break;
        }
    }

    @Override
    protected final void loadContent() {
    }

    @Override
    protected final void refresh() {

    }

    /**
     * Rows are untagged and added in call order, so delivery, speed and price appear top to
     * bottom; each has its expand view hidden.
     */
    private void addRow(LayoutInflater inflater, String title, String text) {
        View child = inflater.inflate(R.layout.view_buy_header, container, false);
        ((TextView) child.findViewById(R.id.title)).setText(title);
        ((TextView) child.findViewById(R.id.value)).setText(text);

        child.findViewById(R.id.expand).setVisibility(View.GONE);
        container.addView(child);
    }

    /**
     * Returns sizing, which may be null.
     */
    @Override
    public final IntPair getCurrentView() {
        return sizing;
    }
}
