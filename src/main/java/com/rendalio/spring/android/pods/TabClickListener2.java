/*
 * Handles a tap on one tab of the category bar. The Section stored in the button's tag is used to
 * reload an AlertsFragment host with the section's path and flattened params. On any other host
 * fragment, only the button's checked state changes.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.RadioButton;

import com.rendalio.spring.android.fragments.AlertsFragment;
import com.spring.model.Section;

final class TabClickListener2 implements View.OnClickListener {

    final PodCategoryBarRenderer barRenderer;
    final PodItemContext context;

    TabClickListener2(PodCategoryBarRenderer barRenderer, PodItemContext context) {
        this.barRenderer = barRenderer;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        Section section = (Section) v.getTag();

        if (context.getFragment() instanceof AlertsFragment) {

            ((AlertsFragment) context.getFragment()).reloadWithApi(section.getPath(),
                    PodCategoryBarRenderer.getTabArgs(section));

        }

        ((RadioButton) v).toggle();
    }


}
