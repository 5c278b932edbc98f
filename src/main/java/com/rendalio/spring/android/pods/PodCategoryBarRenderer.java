/*
 * Renders a category bar pod as a segmented row of radio buttons, one per section, with the button
 * for the bar's active path and params checked. Each bind clears and rebuilds the buttons, then
 * attaches a TabClickListener2 that reloads the hosting screen for the tapped section, using
 * getTabArgs to flatten that section's params. The row itself takes no clicks.
 */
package com.rendalio.spring.android.pods;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.rendalio.spring.android.R;
import com.spring.model.Pod;
import com.spring.model.PodCategoryBar;
import com.spring.model.Section;

import java.util.ArrayList;
import java.util.Map;

public final class PodCategoryBarRenderer extends PodItemBinder {

    static final String TAG = PodTabBarRenderer.class.getSimpleName();

    // Flattens the section params into alternating key/value entries.
    static ArrayList<String> getTabArgs(Section section) {
        // Entries come in the map's iteration order, and values pass through String.valueOf, so a
        // null value becomes "null". For example, {sort=new, page=2} gives [sort, new, page, 2].
        // Null params give an empty list.
        ArrayList<String> args = new ArrayList<>();
        if (section.getParams() != null) {
            for (Map.Entry<String, Object> p : section.getParams().entrySet()) {
                args.add(p.getKey());
                args.add(String.valueOf(p.getValue()));
            }
        }
        return args;
    }

    @Override
    public final RowHolder createViewHolder(PodItemContext context, Pod pod, View r, View.OnClickListener clickListener) {
        RadioHolder vh = new RadioHolder();

        vh.radioGroup = (RadioGroup) r.findViewById(R.id.tabParent);

        r.setBackgroundColor(Color.WHITE);

        return vh;
    }

    @Override
    public final void handleClick(PodItemContext context, Pod pod, View v) {
        // nothing, handled by individually tab buttons
    }

    @Override
    public final void bindViewHolder(PodItemContext context, Pod pod, RowHolder holder, View r) {
        PodCategoryBar data = (PodCategoryBar) pod;

        RadioHolder vh = (RadioHolder) holder;

        // The tab height is 40dp converted to pixels, for example 80px at density 2.0.
        int height = (int) (40 * r.getResources().getDisplayMetrics().density);

        r.setBackgroundColor(Color.WHITE);

        // The buttons are rebuilt from scratch on every bind, so no tab from a previously bound
        // pod remains in a reused row.
        vh.radioGroup.removeAllViews();

        if (data.getSections() != null) {
            // setup
            RadioButton button;

            LayoutInflater inflater = LayoutInflater.from(r.getContext());

            for (int i = 0; i < data.getSections().size(); i++) {
                Section s = data.getSections().get(i);

                // The first and last tabs use edge-shaped layouts and the rest use the centre
                // layout. With a single section, only the left layout is used because index 0 is
                // checked first.
                if (i == 0) {
                    button = (RadioButton) inflater.inflate(R.layout.view_radio_left, null);
                } else if (i == data.getSections().size() - 1) {
                    button = (RadioButton) inflater.inflate(R.layout.view_radio_right, null);
                } else {
                    button = (RadioButton) inflater.inflate(R.layout.view_radio_center, null);
                }

                // A zero width with weight 1 splits the group's width evenly between the tabs.
                button.setLayoutParams(new RadioGroup.LayoutParams(0, height, 1.0f));
                button.setText(s.getPrimaryText());
                button.setTag(s);

                vh.radioGroup.addView(button);
            }

            int activeIndex = getActiveSectionIndex(data);

            // getChildAt returns null for an index with no child, such as 0 when there are no
            // sections; in that case no tab is checked.
            RadioButton activeButton = ((RadioButton) vh.radioGroup.getChildAt(activeIndex));

            if (activeButton != null) {
                activeButton.toggle();
            }

            // One listener is shared by all tabs, and it reads the clicked Section from the tag
            // set on each button above.
            final TabClickListener2 tabClickListener = new TabClickListener2(this, context);
            for (int i = 0; i < vh.radioGroup.getChildCount(); i++) {
                ((RadioButton) vh.radioGroup.getChildAt(i)).setOnClickListener(tabClickListener);
            }
        }
    }

    @Override
    public final Class getPodClass() {
        return PodCategoryBar.class;
    }


    @Override
    public final int getLayoutId() {
        return R.layout.list_item_pod_tab_bar;
    }

    /**
     * Returns the index of the first section whose path and params both equal the bar's active
     * path and params, or 0 if none match. For example, section paths [a, b, c] with active path b
     * and equal params give 1. The active path and params must be non-null because equals is
     * called on them.
     */
    private static int getActiveSectionIndex(final PodCategoryBar data) {
        int activeIndex = 0;
        for (int i = 0; i < data.getSections().size(); i++) {
            if (data.getActivePath().equals(data.getSections().get(i).getPath()) &&
                    data.getActiveParams().equals(data.getSections().get(i).getParams())) {
                activeIndex = i;
                break;
            }
        }
        return activeIndex;
    }

}
