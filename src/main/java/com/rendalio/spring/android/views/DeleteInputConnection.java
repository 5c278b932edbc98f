/*
 * Wraps an EditTextDelete's input connection so that a delete on an already empty field is
 * reported through notifyDeleteKey, whether it comes as a DEL key event or as a
 * deleteSurroundingText call.
 */
package com.rendalio.spring.android.views;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

final class DeleteInputConnection extends InputConnectionWrapper {

	final EditTextDelete editText;

	public DeleteInputConnection(EditTextDelete editText, InputConnection target) {
		super(target, true);
		this.editText = editText;
	}

	@Override
	public final boolean sendKeyEvent(KeyEvent event) {
		boolean didDelete = super.sendKeyEvent(event);
		// The text is checked after super has handled the key, so a DEL that just emptied the
		// field reports too.
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL && editText.getText().length() == 0) {
			// Posting to the field's handler runs the notification after this key event returns.
			editText.handler.post(new DeleteKeyRunnable(this));
		}
		return didDelete;
	}

	@Override
	public final boolean deleteSurroundingText(int before, int after) {
		//A delete on an empty field is handled like the delete key.
		if (editText.getText().length() == 0) {
			EditTextDelete.notifyDeleteKey(editText);
		}
		return super.deleteSurroundingText(before, after);
	}
}
