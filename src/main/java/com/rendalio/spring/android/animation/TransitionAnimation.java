package com.rendalio.spring.android.animation;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.rendalio.spring.android.views.ImageViewClippable;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs six phases inside one Animation, in the order expand width, delay, clip open, hold, clip
 * close, shrink width. Each phase gets its own progress from 0 to 1.
 */
public class TransitionAnimation extends Animation {

    private static final String TAG = TransitionAnimation.class.getSimpleName();

    // Static durations so they can be used without instances
    // Durations
    static long expandWidthDuration = 300;
    static long delayDuration = 0;
    static long clipOpenDuration = 600;
    static long holdDuration = 600;
    static long clipCloseDuration = 300;
    static long shrinkWidthDuration = 100;

    // ---------- Variables ----------
    // Phases
    private Phase expandWidthPhase = new ExpandWidthPhase(this);
    private Phase delayPhase = new DelayPhase(this);
    private Phase clipOpenPhase = new ClipOpenPhase(this);
    private Phase holdPhase = new HoldPhase(this);
    private Phase clipClosePhase = new ClipClosePhase(this);
    private Phase shrinkWidthPhase = new ShrinkWidthPhase(this);

    // List of all phases in order
    private List<Phase> phases;

    // Objects to be animated
    View anchorView, expandingView;
    ImageViewClippable topImage, bottomImage;
    Rect clipRect;

    // Points saved for animation
    int anchorY, bottomY, bottomImageBottom, topImageTop, maxWidth;
    int bottomTravel, topTravel;
    private int topBottomMargin, bottomTopMargin;

    // Animation style
    boolean linearMotion = false;


    // ---------- Constructor ----------
    public TransitionAnimation(View anchorView, View expandingView, ImageViewClippable topImage, ImageViewClippable bottomImage) {
        this.anchorView = anchorView;
        this.expandingView = expandingView;
        this.topImage = topImage;
        this.bottomImage = bottomImage;
        this.clipRect = new Rect();


        // ---------- Initialization ----------
        // Create list of phases (in order)
        phases = new ArrayList<Phase>();
        // This list order is the playback order. setDuration lays the phases end to end in it.
        phases.add(expandWidthPhase);
        phases.add(delayPhase);
        phases.add(clipOpenPhase);
        phases.add(holdPhase);
        phases.add(clipClosePhase);
        phases.add(shrinkWidthPhase);

        // Save margins for later
        topBottomMargin = ((ViewGroup.MarginLayoutParams) topImage.getLayoutParams()).bottomMargin;
        bottomTopMargin = ((ViewGroup.MarginLayoutParams) bottomImage.getLayoutParams()).topMargin;

        // Center initial box
        expandingView.getLayoutParams().width = 0;
        expandingView.setX((int) (anchorView.getWidth() / 2.0f - expandingView.getWidth() / 2.0f));
        expandingView.setY((int) (anchorView.getHeight() / 2.0f - expandingView.getHeight() / 2.0f));

        // Image increases max width whence positions aren't saved yet
        maxWidth = Math.max(topImage.getWidth(), bottomImage.getWidth());

        // Compute top image movement movement
        anchorY = (int) (expandingView.getY());
        // Rest top of the top image is one image height plus margin above anchorY, so topTravel is
        // negative (up). With anchorY 400, height 100 and margin 10, topImageTop is 290 and
        // topTravel is -110.
        topImageTop = anchorY - topImage.getHeight() - topBottomMargin;
        topTravel = topImageTop - anchorY;
        // Move top image to anchor position
        topImage.setX((int) (anchorView.getWidth() /2.0f - topImage.getWidth() / 2.0f));
        topImage.setY(anchorY);

        // Compute bottom image movement
        bottomY = (int) (expandingView.getY() + expandingView.getHeight() - bottomImage.getHeight());
        bottomImageBottom = bottomY + bottomImage.getHeight() + bottomTopMargin;
        bottomTravel = bottomImageBottom - bottomY;
        // Move bottom image to anchor position
        bottomImage.setX((int) (anchorView.getWidth()/2.0f - bottomImage.getWidth() / 2.0f));
        bottomImage.setY(bottomY);

        // Ensure no initial clip (probably unnecessary)
        clipRect.set(0, 0, 0, 0);
        topImage.setClip(clipRect);
        clipRect.set(0, 0, 0, 0);
        bottomImage.setClip(clipRect);

        // Calculate phase start/end times/progresses
        setDuration(getTotalDuration());
    }


    // ---------- Transformation stuff ----------
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // For each phase
        for (Phase phase : phases) {
            // If the current interpolatedTime (which includes all phase after the first as well) is within the endtime of this phase, use it
            if (interpolatedTime < phase.endProgress || phase == phases.get(phases.size() - 1)) {
                // Calculate how much of the total duration this phase takes up
                float totalPhaseProgressTimeAmount = (float) phase.getDuration() / getDuration();

                // Set phase interpolatedTime
                // The previous phases progress don't matter (since only one will be active), so the t/duration is just the proportion of how much time this phase has elapsed
                float thisPhaseInterpolatedTime = (interpolatedTime - phase.startProgress) / totalPhaseProgressTimeAmount;

                // Apply the phase transformation
                phase.applyProgress(thisPhaseInterpolatedTime);

                // Done, return
                break;
            }
        }
    }

    @Override
    public void initialize(final int width, final int height, final int parentWidth, final int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }


    // ---------- Methods ----------
    @Override
    public void setDuration(long durationMillis) {
        // Set duration the normal way
        super.setDuration(durationMillis);

        // Calculate speed ratio to modify speed of phases
        float durationRatio = (float) durationMillis / getTotalDuration();

        // Calculate phase start/end times for speed change
        long currentStartTime = 0;
        long currentEndTime;

        for (Phase phase : phases) {
            // Must be set before getDuration is called below, because getDuration reads
            // speedScale.
            phase.speedScale = durationRatio;
            currentEndTime = currentStartTime + phase.getDuration();
            phase.startTime = currentStartTime;
            phase.endTime = currentEndTime;
            // These are fractions of the whole animation, which is what applyTransformation
            // compares against.
            phase.startProgress = (float) phase.startTime / durationMillis;
            phase.endProgress = (float) phase.endTime / durationMillis;

            // Advance pointer
            currentStartTime += phase.getDuration();
        }
    }


    // ---------- Static methods ----------
    public static long getTotalDuration() {
        // Sum of the unscaled durations: 1900 ms with the defaults.
        return
        expandWidthDuration +
        clipOpenDuration +
        holdDuration +
        clipCloseDuration +
        shrinkWidthDuration;
    }


}
