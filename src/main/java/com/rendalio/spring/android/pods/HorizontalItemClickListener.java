/*
 * Routes a tap on an item in a horizontal pod list to the binder registered for that item's pod
 * type, which then binds the pod into the hosting fragment. The tap is ignored if the item is not
 * a Pod or no binder is registered for its type.
 */
package com.rendalio.spring.android.pods;

import android.view.View;

import com.rendalio.spring.android.cache.PodRegistry;
import com.spring.model.Pod;

import it.sephiroth.android.library.widget.AdapterView;

final class HorizontalItemClickListener implements AdapterView.OnItemClickListener {

    final PodCollectionHorizontalRenderer renderer;
    final PodItemContext context;

    HorizontalItemClickListener(PodCollectionHorizontalRenderer renderer, PodItemContext context) {
        this.renderer = renderer;
        this.context = context;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object o = parent.getItemAtPosition(position);
        if (o instanceof Pod) {
            Pod p = (Pod) o;

            PodItemBinder binder = PodRegistry.getInstance().getPod(p.getType());
            if (binder != null) {
                binder.bindFragment(p, context.getFragment());
            }
        }
    }
}
