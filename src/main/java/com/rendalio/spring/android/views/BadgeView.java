/*
 * Builds, in code, a FrameLayout holding a centered icon and a small count label pinned to the
 * top-right corner. Every constructor runs setupViews, so both children exist before setIcon or
 * setBadgeCount can be called. The label starts hidden and appears only once setBadgeCount gets a
 * positive number.
 */
package com.rendalio.spring.android.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.share.TypefaceUtils;
import com.rendalio.spring.android.share.UiUtils;

/** Displays an icon with circular number indicator/badge. */
public class BadgeView extends FrameLayout {

    private ImageView iconView;
    private TextView countView;

    public BadgeView(Context context) {
        super(context);
        setupViews();
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    private void setupViews() {
        // The foreground drawable from UiUtils is drawn above both children.
        setForeground(UiUtils.getSelectableItemBackground(getContext()));

        iconView = new ImageView(getContext());
        final int paddingVertical = getResources().getDimensionPixelSize(R.dimen.badge_padding_vertical);
        final int paddingHorizontal = getResources().getDimensionPixelSize(R.dimen.badge_padding_horizontal);
        final LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The badge padding dimensions are applied as margins, so the icon sits inset by them from
        // each side of the frame.
        iconParams.setMargins(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        iconParams.gravity = Gravity.CENTER;
        addView(iconView, iconParams);

        countView = new TextView(getContext());
        final int diameter = getResources().getDimensionPixelSize(R.dimen.badge_size);
        // The label is a fixed square of badge_size pixels; its text is single-line and ellipsized
        // at the end, so a count too wide for the square is cut off rather than enlarging it.
        final LayoutParams countParams = new LayoutParams(diameter, diameter);
        countParams.gravity = Gravity.RIGHT | Gravity.TOP;
        countView.setVisibility(GONE);
        countView.setGravity(Gravity.CENTER);
        countView.setTypeface(TypefaceUtils.loadTypeface(getContext(), "Gotham-Medium.otf"));
        countView.setTextColor(Color.WHITE);
        countView.setMaxLines(1);
        countView.setEllipsize(TextUtils.TruncateAt.END);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        countView.setBackgroundResource(R.drawable.badge_bg);
        addView(countView, countParams);
    }

    /**
     * Sets the badge number value; set to 0 or below to hide the view.
     */
    public void setBadgeCount(int count) {
        // Zero and negatives hide the label without clearing its old text; for example 3 shows
        // "3", then 0 hides it, and a later 5 replaces the text.
        if (count > 0) {
            countView.setVisibility(VISIBLE);
            countView.setText(String.valueOf(count));
        } else {
            countView.setVisibility(GONE);
        }
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

}
