/*
 * Button that stands for one PodOnboardingTag and flips between selected and unselected on each
 * click through TagClickListener. The state lives in its own public selected field, which
 * isSelected returns. updateAppearance turns that field into a background, text colour and
 * right-hand icon. OnTagSelectedListener, when set, hears each change.
 */
package com.rendalio.spring.android.views;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import com.rendalio.spring.android.R;
import com.spring.model.PodOnboardingTag;

public final class TagButton extends Button
{
    /**
     * Created in a field initializer with this already available, then registered at the end of
     * the constructor.
     */
    private View.OnClickListener clickListener = new TagClickListener(this);
    public OnTagSelectedListener listener;
    public PodOnboardingTag onboardingTag;
    /**
     * Assigning this directly does not restyle the button; updateAppearance must follow.
     */
    public boolean selected = false;

    public TagButton(Context context)
    {
        super(context);
        // In pixels, matching the pixel size the dimension lookup already returns.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_small));
        setIncludeFontPadding(false);
        // Zeroes the minimum sizes so that the button can shrink to its text.
        setMinimumHeight(0);
        setMinimumWidth(0);
        setMinHeight(0);
        updateAppearance();
        setOnClickListener(this.clickListener);
    }

    public final PodOnboardingTag getOnboardingTag()
    {
        return this.onboardingTag;
    }

    /**
     * Returns the field, not View's own selected state, so setSelected does not change what this
     * reports.
     */
    @Override
    public final boolean isSelected()
    {
        return this.selected;
    }

    public final void updateAppearance()
    {
        if (this.selected)
        {
            setBackgroundResource(R.drawable.btn_purewhite_selector);
            setTextColor(getResources().getColor(R.color.lighter_black));
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.follow_header_check_black, 0);
            return;
        }
        setBackgroundResource(R.drawable.btn_transparent_selector);
        setTextColor(getResources().getColor(R.color.white));
        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.feed_plus_white, 0);
    }
}
