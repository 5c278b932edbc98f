/*
 * Action mode callback that refuses every action mode, since onCreateActionMode returns false.
 */
package com.rendalio.spring.android.views;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

final class NoOpActionModeCallback implements ActionMode.Callback {

	final ViewCreditCardEntryWidget widget;

	NoOpActionModeCallback(ViewCreditCardEntryWidget widget) {
		this.widget = widget;
	}

	@Override
	public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
		// Returning false cancels the mode as it starts, so no copy or paste menu appears.
		return false;
	}
	@Override
	public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		return false;
	}
	@Override
	public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		return false;
	}
	@Override
	public final void onDestroyActionMode(ActionMode mode) {}
}
