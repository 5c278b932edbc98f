// Stands in for HockeySDK CrashManagerListener: supplies the user id and description of a crash report.
package net.hockeyapp.android;

public abstract class h {

    /** getUserID. */
    public String a() {
        return null;
    }

    /** Whether reports are sent without asking. */
    public boolean b() {
        return false;
    }

    /** getDescription. */
    public String c() {
        return null;
    }
}
