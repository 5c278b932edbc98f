/*
 * Hosts one fragment named by the caller. createIntent stores the fragment's class name in an
 * extra, and on first creation onCreate rebuilds the fragment by reflection, copies every intent
 * extra into its arguments and adds it to the fragment container. EXTRA_NO_TOOLBAR picks the
 * layout; with a toolbar, EXTRA_INCLUDE_TOOLBAR_PADDING, which defaults to true, shows the spacer.
 * dispatchKeyEvent lets a Validatable fragment swallow the enter key when EXTRA_NOTIFY_KEY_EVENTS
 * is set.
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
import android.view.View;

import com.rendalio.spring.android.callbacks.Validatable;

import java.lang.reflect.Constructor;

public class ActivityShell extends ToolbarActivity {
	protected static final String TAG = ActivityShell.class.getSimpleName();

	/**
	 * Built from TAG, giving "ActivityShell.EXTRA_CLASS_NAME", which differs from
	 * ActivityShellTransparent's key, so each class only reads intents from its own createIntent.
	 */
	private static final String EXTRA_CLASS_NAME_KEY = TAG + ".EXTRA_CLASS_NAME";

	public static Intent createIntent(final Context context, final Class<?> fragmentClass) {
		final Intent intent = new Intent(context, ActivityShell.class);
		// getName gives the binary name Class.forName expects, so a nested class keeps its '$'
		// form.
		intent.putExtra(EXTRA_CLASS_NAME_KEY, fragmentClass.getName());
		return intent;
	}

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
			// Defaults to true here, so the spacer is shown unless the caller sets the extra to
			// false.
			final boolean includeToolbarPadding = thisIntent.getBooleanExtra("EXTRA_INCLUDE_TOOLBAR_PADDING", true);
			if (includeToolbarPadding) {
				findViewById(R.id.toolbar_margin).setVisibility(View.VISIBLE);
			}
		}

		// Only on first creation: after a recreation the fragment manager restores the fragment,
		// so adding one here again would put a second copy in the container.
		if (savedInstanceState == null) {
			final Fragment fragment = createFragmentFromExtras();
			if (fragment == null) {
				// createFragmentFromExtras reports reflective failure as null, and this turns it
				// into a crash at start-up.
				throw new IllegalStateException("Fragment creation failed.");
			}

			Bundle fragmentArgs = fragment.getArguments();
			final Bundle intentExtras = getIntent().getExtras();
			// A fragment without arguments first gets an empty Bundle so putAll has a target. All
			// intent extras, the class-name key and flags included, land in the arguments, and
			// keys already present are overwritten.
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

		// With EXTRA_NOTIFY_KEY_EVENTS set, a Validatable fragment that reports valid swallows
		// the enter key.
		if (keyCode == KeyEvent.KEYCODE_ENTER && getIntent().getBooleanExtra("EXTRA_NOTIFY_KEY_EVENTS", false)) {
			final Fragment frag = b.a(R.id.fragment);
			if (frag instanceof Validatable) {
				final Validatable onenter = (Validatable) frag;
				if (onenter.isValid()) {
					// Consuming the event skips the superclass dispatch; an invalid or
					// non-Validatable fragment lets enter pass as usual.
					return true;
				}
			}
		}

		return super.dispatchKeyEvent(event);
	}

	/**
	 * Throws when the class-name extra is missing or empty. Returns null after logging when the
	 * class cannot be loaded, has no public no-argument constructor, fails while constructing, or
	 * is not a Fragment, since the ClassCastException is caught as well.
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
}
