// Stands in for HockeySDK ExceptionHandler: crash reports are recorded in memory (reports) instead of being sent.
package net.hockeyapp.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class i {

    /** Every report saved, in order: user, description and stack trace. */
    public static final List<String> reports = Collections.synchronizedList(new ArrayList<String>());

    /** saveException. */
    public static void a(Throwable exception, h listener) {
        String user = listener != null ? listener.a() : null;
        String description = listener != null ? listener.c() : null;
        reports.add("User: " + user + "\nDescription: " + description + "\n\n" + Log.getStackTraceString(exception));
    }
}
