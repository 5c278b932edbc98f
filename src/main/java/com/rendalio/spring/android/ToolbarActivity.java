/*
 * Base activity that slides its toolbar in and out with three 100 ms TranslateAnimations. Progress
 * is kept in animationState, which the three listener classes set: 3 while sliding, 0 after the
 * toolbar slides in, 1 after the shadow slides in and 2 once hidden. Before API 21 a separate
 * shadow view is shown and animated along with the toolbar. Titles are upper-cased and styled with
 * a custom typeface, and the home button finishes the activity.
 */
package com.rendalio.spring.android;

import android.graphics.Typeface;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import b.a.a.a.j;

import com.rendalio.spring.android.share.TypefaceUtils;
import com.rendalio.spring.android.share.UiUtils;

public abstract class ToolbarActivity extends BaseDataActivity {
    public Toolbar toolbar;
    public int toolbarHeight;

    private TranslateAnimation slideUpAnim;

    public View shadowView;
    public TranslateAnimation shadowSlideDownAnim;
    private TranslateAnimation slideDownAnim;

    public int animationState;
    public int savedState;

    private Animation.AnimationListener showListener = new ToolbarShowListener(this);

    private Animation.AnimationListener shadowShowListener = new ToolbarShowShadowListener(this);

    private Animation.AnimationListener hideListener = new ToolbarHideListener(this);

    /**
     * Must run before showToolbar or hideToolbar can do anything, since until then toolbar is null
     * and shadowView is unset.
     */
    public final void setupToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        animationState = 0;

        d().a(toolbar);

        toolbarHeight = UiUtils.getActionBarSize(this);

        shadowView = findViewById(R.id.pre_lollipop_shadow);

        if (hasPreLollipopShadow()) {
            shadowView.setVisibility(View.VISIBLE);
        }

        // Offsets are in pixels on the Y axis. With a 56-pixel toolbar, slide-down moves from -56
        // to 0 and slide-up moves from 0 to -56.
        slideDownAnim = new TranslateAnimation(
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, -toolbarHeight, Animation.ABSOLUTE, 0);

        slideDownAnim.setDuration(100L);
        slideDownAnim.setAnimationListener(showListener);


        shadowSlideDownAnim = new TranslateAnimation(
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, -toolbarHeight, Animation.ABSOLUTE, 0);

        shadowSlideDownAnim.setDuration(100L);
        shadowSlideDownAnim.setAnimationListener(shadowShowListener);


        slideUpAnim = new TranslateAnimation(
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -toolbarHeight);

        slideUpAnim.setDuration(100L);
        slideUpAnim.setAnimationListener(hideListener);
    }

    public final boolean hasPreLollipopShadow() {
        // Lollipop is API 21; from that level on, these methods leave the shadow view alone even
        // if it exists.
        return Build.VERSION.SDK_INT < 21 && shadowView != null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (slideDownAnim != null) {
            slideDownAnim.cancel();
        }

        if (shadowSlideDownAnim != null) {
            shadowSlideDownAnim.cancel();
        }

        if (slideUpAnim != null) {
            slideUpAnim.cancel();
        }
    }

    public final void hideToolbar() {
        if (toolbar != null) {
            toolbar.startAnimation(slideUpAnim);
        }

        if (hasPreLollipopShadow()) {
            shadowView.startAnimation(slideUpAnim);
        }
    }

    /**
     * The toolbar and the shadow run separate animations that end in states 0 and 1. When both
     * run, the final value depends on which one ends last.
     */
    public final void showToolbar() {
        if (toolbar != null) {
            toolbar.startAnimation(slideDownAnim);
        }

        if (hasPreLollipopShadow()) {
            shadowView.startAnimation(shadowSlideDownAnim);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);

        // An empty or null title is passed on unchanged. Otherwise it is upper-cased in the
        // default locale and spanned with the title font across its full length.
        if (!TextUtils.isEmpty(title)) {
            String uc = title.toString().toUpperCase();

            SpannableString s = new SpannableString(uc);

            Typeface typeface = TypefaceUtils.loadTypeface(this, "GothamTitle-Medium.otf");

            s.setSpan(new j(typeface), 0, uc.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            d().a().a(s);
        } else {
            d().a().a(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
            // The home item closes the activity and reports the event as handled; other items go
            // to the superclass.
            case android.R.id.home:
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }
}
