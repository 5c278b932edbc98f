/*
 * An EditText that wraps the input connection created by its superclass in a DeleteInputConnection
 * holding this field, and lets a FieldFilledListener be attached for delete-key notices. The
 * static notifyDeleteKey passes the field itself to the listener's onFieldFilled, doing nothing
 * when no listener is set.
 */
package com.rendalio.spring.android.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public class EditTextDelete extends EditText {

    FieldFilledListener deleteKeyListener;
    Handler handler;

    /** Notifies the delete key listener of the given field, if one is set. */
    static void notifyDeleteKey(EditTextDelete editText) {
        if (editText.deleteKeyListener != null) {
            editText.deleteKeyListener.onFieldFilled(editText);
        }
    }

    public EditTextDelete(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initHandler();
    }

    public EditTextDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHandler();
    }

    public EditTextDelete(Context context) {
        super(context);
        initHandler();
    }

    private void initHandler() {
        // Each constructor creates this Handler, bound to the looper of the thread that builds the
        // view.
        handler = new Handler();
    }
    
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new DeleteInputConnection(this, super.onCreateInputConnection(outAttrs));
    }

    public void setDeleteKeyListener(FieldFilledListener listener) {
        deleteKeyListener = listener;
    }

}
