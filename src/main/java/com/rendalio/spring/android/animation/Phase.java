package com.rendalio.spring.android.animation;

/**
 * One time slice of TransitionAnimation. startProgress and endProgress are fractions of the whole
 * animation, filled in by setDuration.
 */
abstract class Phase {
    long startTime, endTime;
    float startProgress, endProgress;

    // In cased animation duration is changed after creation
    float speedScale = 1.0f;

    public Phase() {
    }


    // ---------- Abstract methods (phases need to implement) ----------
    /**
     * Get the phase's duration (taking speedScale into consideration if possible).
     */
    public abstract long getDuration();


    /**
     * Apply a progress (0.0 - 1.0).
     */
    public abstract void applyProgress(final float progress);
}
