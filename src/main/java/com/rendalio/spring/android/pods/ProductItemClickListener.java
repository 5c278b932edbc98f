/*
 * Handles taps on small-product grid cells: it looks up the tapped item through the adapter and
 * opens its detail screen from the pod context's fragment.
 */
package com.rendalio.spring.android.pods;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.spring.model.PodSmallProduct;

/**
 * A tap on a small-product grid cell opens that product's detail screen.
 */
final class ProductItemClickListener implements AdapterView.OnItemClickListener {
    final SmallProductGridBinder binder;
    final Context context;
    final PodItemContext podContext;

    ProductItemClickListener(SmallProductGridBinder binder, Context context, PodItemContext podContext) {
        this.binder = binder;
        this.context = context;
        this.podContext = podContext;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter view takes the item from its adapter; anything other than a small-product
        // pod is ignored.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof PodSmallProduct) {
            SmallProductBinder.openProduct(podContext.getFragment(), (PodSmallProduct) item);
        }
    }
}
