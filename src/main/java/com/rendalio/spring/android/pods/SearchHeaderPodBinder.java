/*
 * Binds a search header cell: a row whose height comes from the pod, an optional attributed label
 * and an optional clear control. A tap on the clear control re-runs the search when the hosting
 * fragment is a SearchFragment.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.ScreenHelper;
import com.rendalio.spring.android.fragments.SearchFragment;
import com.spring.model.Pod;
import com.spring.model.PodSearchHeaderCell;

/**
 * SearchHeaderPodBinder
 */
public class SearchHeaderPodBinder extends PodItemBinder {

    private static final String TAG = SearchHeaderPodBinder.class.getSimpleName();

    public SearchHeaderPodBinder() {
        super();
    }


    @Override
    public final RowHolder createHolder(PodItemContext context, Pod pod, View view, View.OnClickListener listener) {
        ViewTextRowHolder holder = new ViewTextRowHolder();
        holder.view1 = view.findViewById(R.id.parent);
        holder.text = (TextView) view.findViewById(R.id.label);
        holder.view2 = view.findViewById(R.id.clear);
        // The row itself is disabled, and the clear view is the only part wired to the shared
        // listener here.
        holder.view1.setEnabled(false);
        holder.view2.setOnClickListener(listener);
        return holder;
    }


    @Override public final void handleClick(PodItemContext context, Pod pod, View v) {
        // Taps on anything other than the clear view are ignored, and so are taps in hosts that
        // are not a SearchFragment.
        if (v.getId() == R.id.clear) {
            if (SearchFragment.class.isInstance(context.getFragment())) {
                ((SearchFragment) context.getFragment()).runSearch(true);
            }
        }
    }


    @Override
    public final void bindHolder(PodItemContext context, Pod pod, RowHolder holderParam, View v) {
        PodSearchHeaderCell podCell = (PodSearchHeaderCell) pod;
        ViewTextRowHolder holder = (ViewTextRowHolder) holderParam;

        int height = podCell.getHeight();
        ScreenHelper.getInstance().setViewHeight(holder.view1, podCell.getHeight());
        // Both optional views are hidden first so reused rows drop stale content. They reappear
        // only for a positive height, so a cell with height 0 shows neither, even when it has a
        // label or the clear flag set.
        holder.text.setVisibility(View.GONE);
        holder.view2.setVisibility(View.GONE);

        if (podCell.getAttributedLabel() != null && height > 0) {
            holder.text.setVisibility(View.VISIBLE);
            String label = podCell.getAttributedLabel().getString();
            holder.text.setText(label);
            AttributedLabelStyler.applyAttributedText(holder.text, podCell.getAttributedLabel());
        }

        if (podCell.getShowClearRecent() && height > 0) {
            holder.view2.setVisibility(View.VISIBLE);
            // The cell is stored as the clear view's tag.
            holder.view2.setTag(podCell);
        }
    }


    @Override
    public final Class getPodClass() {
        return PodSearchHeaderCell.class;
    }


    @Override
    public final int getLayoutId() {
        return R.layout.list_item_pod_search_header_cell;
    }
}
