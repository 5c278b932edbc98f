/*
 * Toggles the button's selected flag, restyles the button, then reports its tag and new state to
 * the listener when one is set.
 */
package com.rendalio.spring.android.views;

import android.view.View;

final class TagClickListener
    implements View.OnClickListener
{
    final TagButton button;

    TagClickListener(TagButton button)
    {
        this.button = button;
    }

    @Override
    public final void onClick(View view)
    {
        this.button.selected = !this.button.selected;
        this.button.updateAppearance();
        if (this.button.listener != null)
            this.button.listener.onTagSelected(this.button.onboardingTag, this.button.selected);
    }
}
