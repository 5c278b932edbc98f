/*
 * Renders a PodCategoryPicker pod as nothing: it uses the empty layout, keeps no view references
 * and ignores clicks. Each bind collapses the row to zero height through its existing layout
 * params, which hides the row while it stays in the list.
 */
package com.rendalio.spring.android.pods;

import android.view.View;

import com.rendalio.spring.android.R;
import com.spring.model.Pod;
import com.spring.model.PodCategoryPicker;

public final class PodCategoryPickerEmptyRenderer extends PodItemBinder {


    @Override
    public final RowHolder createViewHolder(PodItemContext context, Pod pod, View r, View.OnClickListener clickListener) {
        PlaceholderHolder vh = new PlaceholderHolder();
        return vh;
    }

    @Override
    public final void handleClick(PodItemContext context, Pod pod, View v) {
        // ignoring
    }

    @Override
    public final void bindViewHolder(PodItemContext context, Pod pod, RowHolder holder, View r) {
        r.getLayoutParams().height = 0;
    }

    @Override
    public final Class getPodClass() {
        return PodCategoryPicker.class;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.list_item_pod_empty;
    }

}
