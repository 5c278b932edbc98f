// Stands in for the support library's NotificationCompat.Builder under its short name be: fields filled by the
// caller, built with the framework android.app.Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class be {
    private final Context context;
    /** The notification whose icon, tickerText and flags the caller sets directly. */
    public Notification B = new Notification();
    /** content title */
    public CharSequence b;
    /** content text */
    public CharSequence c;
    /** content intent */
    public PendingIntent d;
    /** colour */
    public int y;

    public be(Context context) {
        this.context = context;
        B.when = System.currentTimeMillis();
    }

    /** Limits a text to 5120 characters. */
    public static CharSequence a(CharSequence text) {
        if (text != null && text.length() > 5120) {
            return text.subSequence(0, 5120);
        }
        return text;
    }

    /** build */
    public Notification a() {
        return new Notification.Builder(context)
                .setWhen(B.when)
                .setSmallIcon(B.icon)
                .setTicker(B.tickerText)
                .setAutoCancel((B.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setContentTitle(b)
                .setContentText(c)
                .setContentIntent(d)
                .setColor(y)
                .build();
    }
}
