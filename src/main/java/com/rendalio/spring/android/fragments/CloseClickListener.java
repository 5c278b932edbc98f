/*
 * Click handler that closes the product details screen by finishing the activity that hosts the
 * fragment.
 */
package com.rendalio.spring.android.fragments;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    CloseClickListener(ProductDetailsFragment fragment) {
        this.fragment = fragment;
    }

    final ProductDetailsFragment fragment;

    @Override
    public final void onClick(View v) {
        fragment.getActivity().finish();
    }

}
