/*
 * Covers both ends of push. The first test stores a fixed ANDROID_ID, starts PushRegistrar and
 * signs in, then polls the server's push registration list through Member.get until the device
 * shows up paired with the registration id kept in SecurePrefs. The second sends a GCM receive
 * broadcast, runs by hand the GcmIntentService the receiver hands it to, and reads the posted
 * notification from Robolectric's NotificationManager shadow.
 */
package com.rendalio.spring.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.rendalio.spring.android.ActivityMain;
import com.rendalio.spring.android.Host;
import com.rendalio.spring.android.HostedTest;
import com.rendalio.spring.android.cache.PushRegistrar;
import com.rendalio.spring.android.gcm.GcmIntentService;
import com.rendalio.spring.android.storage.SecurePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The device's push registration, and an announcement message becoming a notification. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends HostedTest {

    /** The main screen registers the device for push, and the server keeps the registration. */
    @Test
    public void deviceRegistrationIsStoredOnTheServer() throws Exception {
        // A device has an ANDROID_ID, which Robolectric leaves unset; the registrar reads it when
        // the app starts.
        final Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // init runs after the ID is stored and before sign-in, so the registrar reads the value
        // just set.
        PushRegistrar.init(app);
        Member.signIn("Pia Push");
        final String device = PushRegistrar.getInstance().androidId;
        assertEquals("9774d56d682e549c", device);
        // Registration is checked with a separate GET under the member's token. It is polled
        // because the list may not hold the device yet when sign-in returns.
        Host.waitFor(() -> registrations().contains(device), 5000);

        final String registrationId = SecurePrefs.getSecondary();
        // The id the app keeps must begin with gcm-, and the server must hold it paired with the
        // device id as one exact JSON object.
        assertTrue(registrationId, registrationId.startsWith("gcm-"));
        assertTrue(registrations().contains("{\"device_id\":\"" + device + "\",\"registration_id\":\"" + registrationId + "\"}"));
    }

    /** A GCM "announcement" reaches the receiver and becomes a notification opening ActivityMain. */
    @Test
    public void announcementBecomesANotification() {
        final Application app = RuntimeEnvironment.getApplication();
        // The category is the app's package name, so the broadcast reaches the app's receiver the
        // way a GCM delivery does.
        final Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .addCategory(app.getPackageName())
                .putExtra("message_type", "gcm")
                .putExtra("type", "announcement")
                .putExtra("title", "Spring sale")
                .putExtra("message", "20% off everything this weekend")
                .putExtra("tag", "sale");
        app.sendBroadcast(message);
        Host.idle();

        // The receiver starts GcmIntentService instead of doing the work itself. Robolectric only
        // records that start, so the service is built and started by hand with start id 1.
        final Intent handedOn = shadowOf(app).getNextStartedService();
        assertNotNull(handedOn);
        assertEquals(GcmIntentService.class.getName(), handedOn.getComponent().getClassName());
        Robolectric.buildService(GcmIntentService.class, handedOn).create().startCommand(0, 1);

        final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Host.waitFor(() -> shadowOf(manager).size() == 1, 5000);
        // The notification is looked up by the message's tag, sale, and id 1.
        final Notification notification = shadowOf(manager).getNotification("sale", 1);
        assertEquals("Spring sale", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("20% off everything this weekend", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        final Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ActivityMain.class.getName(), opens.getComponent().getClassName());
    }

    /**
     * Wraps Member.get's checked exception so the call can run inside the waitFor lambda above.
     */
    private static String registrations() {
        try {
            return Member.get("/api/1/users/me/push_registrations", Member.token());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
