/*
 * Onboarding row that inflates view_next_progress into itself and exposes its status text, icon
 * and progress view. Callers set the text, then mark the row completed or pending. Completed gives
 * the first child a blue background and hides the progress view; pending tints the icon and text
 * dark grey. On each size change the progress view takes the height of the lv_next layout.
 */
package com.rendalio.spring.android.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendalio.spring.android.R;

public class ViewOnboardingNextProgress extends LinearLayout {

    public TextView statusText;
    public View progressView;
    public ImageView statusIcon;

    LinearLayout nextLayout;

    public ViewOnboardingNextProgress(Context context) {
        super(context);
        init(context);
    }

    public ViewOnboardingNextProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViewOnboardingNextProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Called from each constructor after super, so the fields are set before any setter or size
     * change reads them.
     */
    private void init(Context context) {

        //Inflate layout view
        LayoutInflater.from(context).inflate(R.layout.view_next_progress, this);

        nextLayout = (LinearLayout) findViewById(R.id.lv_next);
        progressView = findViewById(R.id.view_progress);
        statusIcon = (ImageView) findViewById(R.id.iv_status);
        statusText = (TextView) findViewById(R.id.tv_status);
    }

    public void setText(String text) {
        statusText.setText(text);
    }

    public final void setCompleted() {
        // getChildAt(0) is the first view the inflation added to this layout.
        getChildAt(0).setBackgroundColor(getResources().getColor(R.color.spring_blue));
        progressView.setVisibility(GONE);
    }

    public final void setPending() {
        statusIcon.setColorFilter(getResources().getColor(R.color.dark_grey), PorterDuff.Mode.MULTIPLY);
        statusText.setTextColor(getResources().getColor(R.color.dark_grey));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the layout params object is changed and no requestLayout is made here, so the new
        // height takes effect on a later layout pass.
        progressView.getLayoutParams().height = nextLayout.getHeight();
    }
}
