package com.rendalio.spring.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.bm;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Scroller;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.rendalio.spring.android.R;

/**
 * Slide-to-pay control. Dragging the slider fully right reports one completed swipe; releasing
 * short of halfway snaps it back.
 */
public class SlideToPayView extends FrameLayout {

    private static final String logTag = SlideToPayView.class.getSimpleName();
    private View slideView;
    private ShimmerFrameLayout shimmerView;
    private View shimmerBottomView;
    private ImageView checkmarkView;
    private android.support.v4.view.q gestureDetector;
    private Handler handler;
    private boolean swipeCompleted;
    private SwipeListener swipeListener;
    private boolean dragEnabled = true;
    private int backgroundColor;
    private int highlightColor;

    /**
     * Package-visible so SwipeSettleRunnable and SlideGestureListener can drive the slide.
     */
    Scroller scroller;
    int scrollOffset;

    private static final Interpolator scrollInterpolator = new QuinticEaseOutInterpolator();

    public SlideToPayView(Context context) {
        super(context);

        inflate(getContext(), R.layout.view_buy_done, this);
        handler = new Handler();
        // Quintic ease-out makes settle animations start fast and slow toward the end.
        scroller = new Scroller(getContext(), scrollInterpolator);

        gestureDetector = new android.support.v4.view.q(getContext(), gestureListener);
        slideView = findViewById(R.id.viewSwipe);
        shimmerView = (ShimmerFrameLayout) findViewById(R.id.viewShimmer);
        shimmerBottomView = findViewById(R.id.viewShimmerBottom);
        checkmarkView = (ImageView) findViewById(R.id.viewCheckmark);

        // The shimmer loops every 2500 ms with no pause, with a base alpha of 0.
        shimmerView.setDuration(2500);
        shimmerView.setRepeatDelay(0);
        shimmerView.setBaseAlpha(0f);

        highlightColor = getResources().getColor(R.color.slide_to_pay_highlight_blue);
        backgroundColor = getResources().getColor(R.color.slide_to_pay_background_blue);

        applyHighlightColor(shimmerView, highlightColor);
        // The shimmer layer uses the highlight color and the layer beneath uses the background
        // color.
        applyHighlightColor(shimmerBottomView, backgroundColor);

        // A FrameLayout skips onDraw by default; onDraw is needed here to advance the scroll
        // animation.
        setWillNotDraw(false);
    }

    /**
     * Field initializers run before the constructor body, so gestureListener is already set when
     * the detector is built.
     */
    private Runnable scrollRunnable = new SwipeSettleRunnable(this);

    private GestureDetector.OnGestureListener gestureListener = new SlideGestureListener(this);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean onEvent = true;

        if (isEnabled()) {
            if (swipeCompleted) {
                //Only allow a reset request to come in.  One way or the other.
                onEvent = true;
            }
            else {
                onEvent = gestureDetector.a.a(event);

                // Any touch cancels a pending settle; lifting the finger schedules the settle 20
                // ms later.
                handler.removeCallbacks(scrollRunnable);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //Confirm the animation when the user lets go.
                    handler.postDelayed(scrollRunnable, 20);
                }
            }
        }

        // Stays true when disabled or after completion, so touches are still consumed.
        return onEvent;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //If we are in a scroll flight, keep forging forward.
        if (!scroller.isFinished()) {
            // Advances the scroller to the current time before its position is read.
            scroller.computeScrollOffset();
            setFakeLeftEdge(scroller.getCurrX());
            if (scroller.isFinished()) {
                //This will determine whether a flow reset, or payment completed has been reached
                handler.removeCallbacks(scrollRunnable);
                handler.postDelayed(scrollRunnable, 20);
            }
            else {
                bm.d(this);
            }
        }
        if (isEnabled()) {
            bm.d(this); //Click-throb
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Enabling shows both layers fully and starts the shimmer; disabling hides the shimmer and
        // stops it.
        if (enabled) {
            applyAlpha(shimmerView, 1.0f);
            applyAlpha(shimmerBottomView, 1.0f);
            shimmerView.startShimmerAnimation();
        }
        else {
            applyAlpha(shimmerView, 0.0f);
            applyAlpha(shimmerBottomView, 0.3f); //Ghost the text, but only to a point.
            shimmerView.stopShimmerAnimation();
        }
    }

    /**
     * Moves the slider to the given offset, clamped to the view width, and updates the tint and checkmark.
     *
     * @param newScrollOffset This is a false left edge position, either negative or positive, relative to parent view width
     */
    void setFakeLeftEdge(int newScrollOffset) {
        // The offset is clamped to -width..width. Reaching width completes the swipe, notifying
        // only on the first arrival while enabled.
        scrollOffset = newScrollOffset;
        if (scrollOffset >= getWidth()) {
            scrollOffset = getWidth();
            // Hitting a bound stops any flight so the slider stays there.
            scroller.forceFinished(true);
            //Do not allow a second notification to fire.
            if (isEnabled() && !swipeCompleted) {
                swipeCompleted = true;
                if (swipeListener != null) {
                    swipeListener.onSwipeComplete();
                }
            }
        }
        else if (scrollOffset < -getWidth()) {
            scrollOffset = -getWidth();
            scroller.forceFinished(true);
        }

        //Position at which the swipe is reset
        if (scrollOffset == 0) {
            // Returning exactly to 0 re-arms the completion notification.
            swipeCompleted = false;
        }

        slideView.setX(scrollOffset);

        // Offset over width, clamped to 0..1; e.g. offset 300 of width 600 gives 0.5.
        float slideFrac = ((float) scrollOffset / (float) getWidth());
        if (slideFrac < 0) {
            slideFrac = 0f;
        }
        else if (slideFrac > 1) {
            slideFrac = 1;
        }

        //Tint the background as it scrolls over.
        if (slideFrac > 0) {
            View background = getChildAt(0);
            // Linear blend from highlight at 0 to background at 1; e.g. red 0 and 200 at 0.25
            // gives 50.
            int red = Color.red(highlightColor);
            int green = Color.green(highlightColor);
            int blue = Color.blue(highlightColor);
            background.setBackgroundColor(Color.argb(255,
                    red + (int) ((Color.red(backgroundColor) - red) * slideFrac),
                    green + (int) ((Color.green(backgroundColor) - green) * slideFrac),
                    blue + (int) ((Color.blue(backgroundColor) - blue) * slideFrac)));
        }
        else {
            // Zero or negative offsets show a white background.
            getChildAt(0).setBackgroundColor(Color.WHITE);
        }

        // Past half width the checkmark sits just left of the slider's left edge, inset by its
        // right margin.
        if (slideFrac > 0.5f) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) checkmarkView.getLayoutParams();
            //We force the checkmark on the wall.
            checkmarkView.setX((scrollOffset - checkmarkView.getWidth()) - params.rightMargin);
            checkmarkView.setVisibility(VISIBLE);
        }
        else {
            checkmarkView.setVisibility(INVISIBLE);
        }

        //Force the draw to happen again.
        bm.d(this);
    }

    private static void applyHighlightColor(View viewShimmer, int hex) {
        // Both helpers need the view to contain arrow and title children.
        ImageView arrow = (ImageView) viewShimmer.findViewById(R.id.arrow);
        TextView title = (TextView) viewShimmer.findViewById(R.id.title);
        arrow.setColorFilter(hex);
        title.setTextColor(hex);
    }

    private static void applyAlpha(View viewShimmer, float alpha) {
        ImageView arrow = (ImageView) viewShimmer.findViewById(R.id.arrow);
        TextView title = (TextView) viewShimmer.findViewById(R.id.title);
        arrow.setAlpha(alpha);
        title.setAlpha(alpha);
    }

    /**
     * The listener will now be able to get notifications of changes to the pay status here.
     */
    public void setOnSwipeListener(SwipeListener listener) {
        // Only one listener is kept; a new call replaces it, and null stops notifications.
        this.swipeListener = listener;
    }


}
