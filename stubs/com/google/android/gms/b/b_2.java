// Stands in for GoogleCloudMessaging: registration hands out a locally derived registration id.
package com.google.android.gms.b;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class b_2 {

    private final Context context;
    /** The current registration id, or null when not registered. */
    public String registrationId;

    private b_2(Context context) {
        this.context = context;
    }

    /** getInstance. */
    public static b_2 a(Context context) {
        return new b_2(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** getMessageType: the "message_type" extra, "gcm" for an ordinary message. */
    public static String a(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type != null ? type : "gcm";
    }

    /** register: one id per app, device and sender ids. */
    public synchronized String a(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IOException("MISSING_SENDER");
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = context.getPackageName() + "|" + androidId + "|" + String.join(",", senderIds);
        registrationId = "gcm-" + UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8));
        return registrationId;
    }

    /** unregister. */
    public synchronized void a() throws IOException {
        registrationId = null;
    }
}
