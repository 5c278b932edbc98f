package com.rendalio.spring.android.animation;

/**
 * The reverse of ClipOpenPhase: images move from their rest positions back to the anchor while the
 * clips shrink.
 */
final class ClipClosePhase extends Phase {
    final TransitionAnimation animation;


    ClipClosePhase(TransitionAnimation animation) {
        this.animation = animation;
    }


    @Override
    public long getDuration() {
        return (long) (TransitionAnimation.clipCloseDuration * speedScale);
    }

    @Override
    public void applyProgress(float progress) {
        int topImageY;
        int bottomImageY;

        if (animation.linearMotion) {
            // Compute new positions
            topImageY = (int) (animation.topImageTop - (animation.topTravel * progress));
            bottomImageY = (int) (animation.bottomImageBottom - (animation.bottomTravel * progress));
        } else {
            // Quadratic ease-in over the travel distance
            topImageY = (int) (animation.topImageTop - ((progress / 1) * (animation.topTravel * (progress / 1)) + 0));
            bottomImageY = (int) (animation.bottomImageBottom - ((progress / 1) * (animation.bottomTravel * (progress / 1)) + 0));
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
    }
}
