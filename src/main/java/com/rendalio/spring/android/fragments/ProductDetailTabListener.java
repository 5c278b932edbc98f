/*
 * Fills the product details text view for the tab checked in the radio group: the returns button
 * shows the product's returns info, and the details button or any other id shows its more-info
 * text. Attributed versions are preferred when present, set as a plain string and then styled by
 * AttributedLabelStyler; otherwise the plain text is used.
 */
package com.rendalio.spring.android.fragments;

import android.widget.RadioGroup;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.pods.AttributedLabelStyler;

final class ProductDetailTabListener implements RadioGroup.OnCheckedChangeListener {

    ProductDetailTabListener(ProductDetailsFragment fragment) {
        this.fragment = fragment;
    }

    final ProductDetailsFragment fragment;

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        TextView detail = (TextView) fragment.getView().findViewById(R.id.detail);
        switch (checkedId) {
            case R.id.btnReturns:
                if (fragment.product.getReturnsInfoWithAttributes() == null) {
                    detail.setText(fragment.product.getReturnsInfo());
                } else {
                    detail.setText(fragment.product.getReturnsInfoWithAttributes().getString());
                    AttributedLabelStyler.applyAttributedText(detail,
                            fragment.product.getReturnsInfoWithAttributes());
                }
                break;
            case R.id.btnDetails:
            // An unknown id falls back to the details text rather than keeping the previous text.
            default:
                if (fragment.product.getMoreInfoWithAttributes() == null) {
                    detail.setText(fragment.product.getMoreInfo());
                } else {
                    detail.setText(fragment.product.getMoreInfoWithAttributes().getString());
                    AttributedLabelStyler.applyAttributedText(detail,
                            fragment.product.getMoreInfoWithAttributes());
                }
        }
    }

}
