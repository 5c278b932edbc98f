/*
 * Callback that receives a tag and whether it is now selected.
 */
package com.rendalio.spring.android.views;

import com.spring.model.PodOnboardingTag;

public abstract interface OnTagSelectedListener
{
    public abstract void onTagSelected(PodOnboardingTag tag, boolean selected);
}
