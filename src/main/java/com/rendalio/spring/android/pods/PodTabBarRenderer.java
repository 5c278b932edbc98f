/*
 * Builds a segmented tab bar: a RadioGroup filled with one RadioButton per Section of a PodTabBar.
 * The first and last buttons use left and right edge layouts and the rest use a center layout. The
 * button whose section's path and params equal the bar's active path and params starts checked.
 * Each button carries its Section as a tag, and one shared TabClickListener reads that tag when a
 * tab is tapped.
 */
package com.rendalio.spring.android.pods;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.rendalio.spring.android.R;
import com.spring.model.Pod;
import com.spring.model.PodTabBar;
import com.spring.model.Section;

import java.util.Map;

public class PodTabBarRenderer extends PodItemBinder {

    static final String TAG = PodTabBarRenderer.class.getSimpleName();

    @Override
    public Class getPodClass() {
        return PodTabBar.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_pod_tab_bar;
    }

    @Override
    public RowHolder createHolder(PodItemContext context, Pod pod, View convertView, View.OnClickListener clickListener) {
        RadioHolder holder = new RadioHolder();
        holder.radioGroup = (RadioGroup) convertView.findViewById(R.id.tabParent);

        // By default set the background to white.
        convertView.setBackgroundColor(Color.WHITE);

        return holder;
    }

    @Override
    public void bindHolder(PodItemContext context, Pod pod, RowHolder holder, View convertView) {
        PodTabBar podTabBar = (PodTabBar) pod;
        RadioHolder radioHolder = (RadioHolder) holder;
        // Tab height is 40 density-independent pixels turned into pixels, for example 80 px at
        // density 2.0.
        int height = (int)(40 * convertView.getResources().getDisplayMetrics().density);

        // Only a "background_color" entry equal to "white" is acted on. Any other style keeps the
        // white background set in createHolder.
        if (podTabBar.getStyle() != null) {
            for (Map.Entry<String, Object> entry : podTabBar.getStyle().entrySet()) {
                if ("background_color".equals(entry.getKey()) && "white".equals(entry.getValue())) {
                    convertView.setBackgroundColor(Color.WHITE);
                }
            }
        }

        // Views are recycled, so the old buttons are removed first; without this each rebind would
        // add another set of tabs.
        radioHolder.radioGroup.removeAllViews();

        if (podTabBar.getSections() != null) {
            LayoutInflater inflater = LayoutInflater.from(convertView.getContext());
            for (int i = 0; i < podTabBar.getSections().size(); i++) {
                RadioButton button;
                Section section = podTabBar.getSections().get(i);

                // Index 0 is tested first, so a bar with a single section gets only the left-edge
                // layout.
                if (i == 0) {
                    button = (RadioButton) inflater.inflate(R.layout.view_radio_left, null);
                }
                else if (i == podTabBar.getSections().size() - 1) {
                    button = (RadioButton) inflater.inflate(R.layout.view_radio_right, null);
                }
                else {
                    button = (RadioButton) inflater.inflate(R.layout.view_radio_center, null);
                }

                // A width of 0 with weight 1 shares the group's width equally among all tabs.
                button.setLayoutParams(new RadioGroup.LayoutParams(0, height, 1));
                button.setText(section.getPrimaryText());
                // TabClickListener reads this Section back from the view tag.
                button.setTag(section);
                radioHolder.radioGroup.addView(button);
            }

            // The guard skips an empty section list. findActiveIndex falls back to 0, so with no
            // match the first tab is checked.
            if (radioHolder.radioGroup.getChildCount() > 0) {
                ((RadioButton) radioHolder.radioGroup.getChildAt(findActiveIndex(podTabBar))).toggle();
            }

            // A single listener holding the renderer and context serves every button.
            TabClickListener tabClickListener = new TabClickListener(this, context);

            for (int i = 0; i < radioHolder.radioGroup.getChildCount(); i++) {
                ((RadioButton) radioHolder.radioGroup.getChildAt(i)).setOnClickListener(tabClickListener);
            }
        }
    }

    /**
     * Find the index of the active section object of a PodTabBar by inspecting
     * the active path and active params.
     *
     * @param podTabBar the tab bar whose sections are searched
     * @return the index of the active section object in the list of sections, or 0 if none matches
     */
    private static int findActiveIndex(PodTabBar podTabBar) {
        for (int i = 0; i < podTabBar.getSections().size(); i++) {
            // A section counts as active only when both path and params are equal. If several
            // match, the first one wins.
            if (podTabBar.getActivePath().equals(podTabBar.getSections().get(i).getPath()) &&
                    podTabBar.getActiveParams().equals(podTabBar.getSections().get(i).getParams()))
            {
                return i;
            }
        }

        return 0;
    }

    /**
     * Left empty because taps are handled by the TabClickListener attached to each button.
     */
    @Override
    public void onPodClick(PodItemContext context, Pod pod, View view) {
    }

}
