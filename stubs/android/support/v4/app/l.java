// Stands in for the support library's DialogFragment under its short name l: the framework android.app.DialogFragment.
package android.support.v4.app;

import android.app.Dialog;
import android.os.Bundle;

public class l extends android.app.DialogFragment {
    /** The dialog, set when the framework creates it (before onCreateView). */
    public Dialog f;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        f = super.onCreateDialog(savedInstanceState);
        return f;
    }

    /** Dialog without a title. */
    public void a() {
        setStyle(STYLE_NO_TITLE, 0);
    }

    /** show */
    public void a(FragmentManager manager, String tag) {
        show(manager.manager, tag);
    }

    /** show */
    public void a(android.app.FragmentManager manager, String tag) {
        show(manager, tag);
    }

    /** dismiss, or dismissAllowingStateLoss when allowStateLoss */
    public void a(boolean allowStateLoss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
