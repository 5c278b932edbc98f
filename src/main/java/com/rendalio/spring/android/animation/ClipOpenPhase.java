package com.rendalio.spring.android.animation;

import android.view.View;

/**
 * Moves the images from the anchor out to their rest positions while the clips grow by the
 * distance moved.
 */
final class ClipOpenPhase extends Phase {
    final TransitionAnimation animation;


    ClipOpenPhase(TransitionAnimation animation) {
        this.animation = animation;
    }


    @Override
    public long getDuration() {
        return (long) (TransitionAnimation.clipOpenDuration * speedScale);
    }

    @Override
    public void applyProgress(float progress) {
        int topImageY;
        int bottomImageY;

        if (animation.linearMotion) {
            // Compute new positions
            topImageY = (int) (animation.anchorY + (animation.topTravel * progress));
            bottomImageY = (int) (animation.bottomY + (animation.bottomTravel * progress));
        } else {
            // Quadratic ease-out over the travel distance
            topImageY = (int) (animation.anchorY + ((progress / 1 - 2) * (-animation.topTravel * (progress / 1)) + 0));
            bottomImageY = (int) (animation.bottomY + ((progress / 1 - 2) * (-animation.bottomTravel * (progress / 1)) + 0));
        }

        // Set bitmap render area (clip) representing new size
        // top clip represents clip to remove above this point (even the margin)
        int topClip = animation.anchorY - topImageY;
        // bottom clip represents clip to remove below this point (even the margin)
        int bottomClip = bottomImageY - animation.bottomY;

        // Set positions of images (probably not necessary)
        animation.topImage.setY(topImageY);
        animation.bottomImage.setY(bottomImageY);

        // Bitmap width doesn't change from drawn view
        // Set top clip (entire width, top topClip)
        animation.clipRect.set(0, 0, animation.topImage.getWidth(), topClip);
        animation.topImage.setClip(animation.clipRect);
        // Set bottom clip (entire width, bottom bottomClip)
        animation.clipRect.set(0,
                animation.bottomImage.getHeight() - bottomClip,
                animation.bottomImage.getWidth(),
                animation.bottomImage.getHeight());
        animation.bottomImage.setClip(animation.clipRect);

        // Need to show view when clip set
        if (animation.topImage.getVisibility() != View.VISIBLE)
            animation.topImage.setVisibility(View.VISIBLE);
        if (animation.bottomImage.getVisibility() != View.VISIBLE)
            animation.bottomImage.setVisibility(View.VISIBLE);
    }
}
