/*
 * Hosts a single caller-chosen fragment the same way ActivityShell does, under its own class-name
 * extra. createIntent records the fragment class; onCreate picks the layout and, on first creation
 * only, rebuilds the fragment by reflection, gives it all intent extras as arguments and adds it
 * to the container. It differs from ActivityShell in two ways: EXTRA_INCLUDE_TOOLBAR_PADDING
 * defaults to false, and the home item finishes the activity.
 */
package com.rendalio.spring.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import com.rendalio.spring.android.callbacks.Validatable;

import java.lang.reflect.Constructor;

/**
 * Container activity used to host a single fragment.
 */
public class ActivityShellTransparent extends ToolbarActivity {

    protected static final String TAG = ActivityShellTransparent.class.getSimpleName();

    /**
     * Evaluates to "ActivityShellTransparent.EXTRA_CLASS_NAME". An intent made by
     * ActivityShell.createIntent lacks this key, so it would reach the "needs a class name"
     * exception here.
     */
    private static final String EXTRA_CLASS_NAME_KEY = TAG + ".EXTRA_CLASS_NAME";

    public static Intent createIntent(final Context context, final Class<?> fragmentClass) {
        final Intent intent = new Intent(context, ActivityShellTransparent.class);
        // The binary class name is stored so createFragmentFromExtras can pass it straight to
        // Class.forName.
        intent.putExtra(EXTRA_CLASS_NAME_KEY, fragmentClass.getName());
        return intent;
    }

    /**
     * Writes the same "EXTRA_NO_TOOLBAR" name as ActivityShell.setNoToolbar, so either helper
     * marks an intent for either host.
     */
    public static void setNoToolbar(final Intent intent) {
        intent.putExtra("EXTRA_NO_TOOLBAR", true);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent thisIntent = getIntent();

        final boolean hideToolbar = thisIntent != null && thisIntent.getBooleanExtra("EXTRA_NO_TOOLBAR", false);
        if (hideToolbar) {
            setContentView(R.layout.activity_shell_no_toolbar);
        } else {
            setContentView(R.layout.activity_shell);
            final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            a(toolbar);
            d().a().a(true);
            // Defaults to false, unlike ActivityShell, so the spacer is only made visible when the
            // caller asks for it.
            final boolean includeToolbarPadding = thisIntent.getBooleanExtra("EXTRA_INCLUDE_TOOLBAR_PADDING", false);
            if (includeToolbarPadding) {
                findViewById(R.id.toolbar_margin).setVisibility(View.VISIBLE);
            }
        }

        // A recreated activity skips this block because the fragment manager restores the
        // fragment; adding again would leave two fragments in the container.
        if (savedInstanceState == null) {
            final Fragment fragment = createFragmentFromExtras();
            if (fragment == null) {
                // A null from createFragmentFromExtras means reflection failed, and start-up stops
                // here instead of showing an empty screen.
                throw new IllegalStateException("Fragment creation failed.");
            }

            Bundle fragmentArgs = fragment.getArguments();
            final Bundle intentExtras = getIntent().getExtras();
            // The empty Bundle is needed before putAll. Every intent extra, including the
            // class-name key, is copied into the arguments, overwriting same-named keys the
            // fragment already set.
            if (fragmentArgs == null) {
                fragment.setArguments(new Bundle());
                fragmentArgs = fragment.getArguments();
            }
            if (intentExtras != null) {
                fragmentArgs.putAll(intentExtras);
            }

            final android.support.v4.app.ad transaction = b.a();
            transaction.a(R.id.fragment, fragment);
            transaction.b();
        } else {
            Fragment frag = b.a(R.id.fragment);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        final int keyCode = event.getKeyCode();

        // With EXTRA_NOTIFY_KEY_EVENTS set, a valid Validatable fragment consumes the enter key.
        if (keyCode == KeyEvent.KEYCODE_ENTER && getIntent().getBooleanExtra("EXTRA_NOTIFY_KEY_EVENTS", false)) {
            final Fragment frag = b.a(R.id.fragment);
            if (frag instanceof Validatable) {
                final Validatable onenter = (Validatable) frag;
                if (onenter.isValid()) {
                    return true;
                }
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Throws when the class-name extra is absent or empty; logs and returns null when loading,
     * constructing or casting to Fragment fails.
     */
    private Fragment createFragmentFromExtras() {
        final String className = getIntent().getStringExtra(EXTRA_CLASS_NAME_KEY);
        if (TextUtils.isEmpty(className)) {
            throw new IllegalStateException("ActivityShell needs a class name.");
        }

        Fragment result = null;
        try {
            Class fragClass = Class.forName(className);
            Constructor<?> ctor = fragClass.getConstructor();
            result = (Fragment) ctor.newInstance();
        } catch (final Exception e) {
            Log.e(TAG, "Could not create fragment " + className, e);
        }
        return result;
    }

    /**
     * The home item finishes this activity and counts as handled; any other item is left to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        boolean handled = true;
        switch (item.getItemId()){
            case android.R.id.home:{
                finish();
            } break;

            default: {
                handled = super.onOptionsItemSelected(item);
            } break;
        }
        return handled;
    }
}
