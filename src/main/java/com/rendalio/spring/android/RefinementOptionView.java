/*
 * Accordion of refinement options in which each header view carries its RefinementOption as a tag.
 * A group can expand only if its option has children according to
 * ActivityCategoryPicker.hasChildren.
 */
package com.rendalio.spring.android;

import android.content.Context;
import android.view.View;

import com.rendalio.spring.android.views.Accordion;
import com.spring.model.RefinementOption;

public final class RefinementOptionView extends Accordion {
    public RefinementOptionView(Context context) {
        super(context, null, 0);
    }

    @Override
    protected final boolean isExpandable(int i) {
        RefinementOption refinementOption = getOptionAt(i);

        boolean isExpandable = false;

        if (refinementOption != null) {
            isExpandable = ActivityCategoryPicker.hasChildren(refinementOption);
        }

        return isExpandable;
    }

    /**
     * Returns null when no header exists at the position or its tag is not a RefinementOption,
     * which isExpandable treats as not expandable.
     */
    public final RefinementOption getOptionAt(int groupPosition) {
        RefinementOption refinementOption = null;

        View view = getHeader(groupPosition);

        if (view != null && RefinementOption.class.isInstance(view.getTag())) {
            refinementOption = (RefinementOption) view.getTag();
        }

        return refinementOption;
    }
}
