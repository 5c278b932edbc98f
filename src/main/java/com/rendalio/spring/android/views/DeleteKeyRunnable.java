/*
 * Posted by DeleteInputConnection to report a delete on an empty field later.
 */
package com.rendalio.spring.android.views;

final class DeleteKeyRunnable implements Runnable {

	final DeleteInputConnection connection;

	DeleteKeyRunnable(DeleteInputConnection connection) {
		this.connection = connection;
	}

	@Override
	public final void run() {
		EditTextDelete.notifyDeleteKey(connection.editText);
	}
}
