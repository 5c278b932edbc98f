package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.RadioButton;

import com.rendalio.spring.android.fragments.AlertsFragment;
import com.spring.model.Section;

import java.util.ArrayList;
import java.util.Map;

/**
 * Click handler for tab buttons that hands the tapped section's path and flattened params to
 * AlertsFragment.selectTab.
 */
final class TabClickListener implements View.OnClickListener {

    final PodTabBarRenderer renderer;

    final PodItemContext context;

    /**
     * Create a new OnClickListener which can be used on a tab button.
     *
     * @param renderer - renderer that created the tab bar.
     * @param parent - context of the fragment where the tab bar is located.
     */
    TabClickListener(PodTabBarRenderer renderer, PodItemContext parent) {
        this.renderer = renderer;
        this.context = parent;
    }

    @Override
    public void onClick(View view) {
        // PodTabBarRenderer.bindHolder stores the Section in the button's tag.
        Section section = (Section) view.getTag();

        if (this.context.getFragment() instanceof AlertsFragment) {
            AlertsFragment alertsFragment = (AlertsFragment) this.context.getFragment();
            ArrayList<String> params = new ArrayList<String>();

            // Flatten the section params into alternating keys and values.
            if (section.getParams() != null) {
                // For example, {sort: "new", page: 2} becomes ["sort", "new", "page", "2"]. Pair
                // order follows the map's iteration order, and String.valueOf turns a null value
                // into "null".
                for (Map.Entry<String, Object> entry : section.getParams().entrySet()) {
                    params.add(entry.getKey());
                    params.add(String.valueOf(entry.getValue()));
                }
            }

            // The fragment is told about the tab before the button's checked state changes below.
            alertsFragment.reloadWithApi(section.getPath(), params);
        }

        // Toggle the button after the tab selection to check a tab.
        ((RadioButton) view).toggle();
    }

}
