package com.rendalio.spring.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.share.UiUtils;

@SuppressWarnings("ResourceType")
public class ForegroundDrawableRelativeLayout extends RelativeLayout {

    private Drawable foreground;

    /**
     * This constructor skips applyAttributes, so no foreground is installed; the others fall back
     * to the system selectable background.
     */
    public ForegroundDrawableRelativeLayout(Context context) {
        super(context);
    }

    public ForegroundDrawableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs, 0);
    }

    public ForegroundDrawableRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs, defStyle);
    }

    /**
     * Reads attributes from layout and puts them in their respective fields. If
     * a custom foreground is not provided in the layout, the system default
     * drawable is taken instead.
     */
    private void applyAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray attributes =
                context.obtainStyledAttributes(attrs, R.styleable.ForegroundDrawableRelativeLayout,
                        defStyle, 0);

        // Index 0 is the first attribute in the Styleables array; the array is recycled after this
        // read and must not be used afterwards.
        Drawable draw = attributes.getDrawable(0);
        setCustomForeground(draw != null ? draw : UiUtils.getSelectableItemBackground(context));
        attributes.recycle();
    }

    /**
     * Sets the foregroud state to the current drawable's state.
     */
    @Override
    protected void drawableStateChanged() {
        // Keeps the foreground's pressed and focused look in step with this layout.
        super.drawableStateChanged();
        if (foreground != null) {
            foreground.setState(getDrawableState());
        }
        invalidate();
    }

    /**
     * Resizes the custom foreground drawable to the new size of this layout.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (foreground != null) {
            // Bounds are only set here; setCustomForeground does not size a new drawable.
            foreground.setBounds(0, 0, w, h);
        }
    }

    /**
     * Draws the content on the canvas, then draws the custom foreground details
     * on top of it.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the foreground overlays them.
        super.dispatchDraw(canvas);
        if (foreground != null) {
            foreground.draw(canvas);
        }
    }

    /**
     * Initialize foreground variable to the foreground drawable. A call to
     * unscheduleDrawable() is used in cases when the new foreground is taking
     * the place of the old. If the new foreground is stateful, its state is set
     * as the current state of this layout.
     */
    public void setCustomForeground(Drawable newForeground) {
        // Setting the same drawable is a no-op; null removes the foreground.
        if (foreground != newForeground) {
            if (foreground != null) {
                // Detaching the old drawable stops its animations from invalidating this layout.
                foreground.setCallback(null);
                unscheduleDrawable(foreground);
            }

            foreground = newForeground;

            if (newForeground != null) {
                newForeground.setCallback(this);
                if (newForeground.isStateful()) {
                    newForeground.setState(getDrawableState());
                }
            }

            invalidate();
        }
    }

}
