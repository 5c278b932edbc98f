/*
 * Row view for one refine option: it inflates its layout into a horizontal LinearLayout, then lets
 * callers set the title, whether the row is active, which switches background and typeface, and
 * whether filters are picked, which swaps a visible indicator for a Space. It also stores a
 * refinement name for callers to read back.
 */
package com.rendalio.spring.android.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.share.TypefaceUtils;

/**
 * Item in the left hand col of the refine options
 */
public class RefineOptionItemView extends LinearLayout
{
    private final static String logTag = RefineOptionItemView.class.getSimpleName();

    private ImageView indicatorView;
    private Space invisibleIndicator;
    private TextView titleView;
    private boolean active;
    private boolean filtersPicked;
    private String refinementName;


    public RefineOptionItemView(Context context)
    {
        super(context);

        setOrientation(LinearLayout.HORIZONTAL);

        // attachToRoot true puts the inflated children straight into this view, which is why the
        // findViewById calls below find them.
        LayoutInflater.from(getContext())
                .inflate(R.layout.view_refine_options_col_left_item, this, true);

        indicatorView = (ImageView)findViewById(R.id.indicator);
        titleView = (TextView)findViewById(R.id.title);
        invisibleIndicator = (Space)findViewById(R.id.invisible_indicator);
    }

    public void setTitle(String title)
    {
        titleView.setText(title);
    }

    public void setIsActive(boolean active)
    {
        this.active = active;

        if(this.active)
        {
            setBackgroundColor(getResources().getColor(R.color.white));

            // The typeface is loaded by file name through TypefaceUtils on every call, whether or
            // not the state changed.
            Typeface typeface = TypefaceUtils.loadTypeface(getContext(), "Gotham-Medium.otf");
            titleView.setTypeface(typeface);
        }
        else
        {
            setBackgroundColor(Color.TRANSPARENT);

            Typeface typeface = TypefaceUtils.loadTypeface(getContext(), "Gotham-Light.otf");
            titleView.setTypeface(typeface);
        }
    }

    public void setHasFiltersPicked(boolean hasFiltersPicked)
    {
        this.filtersPicked = hasFiltersPicked;

        // Exactly one of the indicator and the Space is visible, so the slot is filled in both
        // states.
        if (filtersPicked)
        {
            indicatorView.setVisibility(View.VISIBLE);
            invisibleIndicator.setVisibility(View.GONE);
        }
        else
        {
            indicatorView.setVisibility(View.GONE);
            invisibleIndicator.setVisibility(View.VISIBLE);
        }
    }

    public String getRefinementName()
    {
        return refinementName;
    }

    public void setRefinementName(String refinementName)
    {
        this.refinementName = refinementName;
    }
}
