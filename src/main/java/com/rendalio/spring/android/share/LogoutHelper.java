/*
 * Signs the user out on the device and then starts the intent built by
 * ActivityGooglePlusConnect.b. The order is: hand the bus a Facebook-disconnect setting and close
 * the active Facebook session, clearing its token; send "logged-in" false; replace the session
 * with an empty one, disable app flags and persist the empty session; remove the Authorization
 * header; reset secure prefs to defaults; and send a device unregister task when push is set up.
 */
package com.rendalio.spring.android.share;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.Session;
import com.rendalio.spring.android.ActivityGooglePlusConnect;
import com.rendalio.spring.android.api.requests.SettingRequest;
import com.rendalio.spring.android.cache.ApiConfig;
import com.rendalio.spring.android.cache.AppFlags;
import com.rendalio.spring.android.cache.PushRegistrar;
import com.rendalio.spring.android.cache.SessionData;
import com.rendalio.spring.android.cache.SessionManager;
import com.rendalio.spring.android.cache.UnregisterTask;
import com.rendalio.spring.android.storage.SecurePrefs;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class LogoutHelper {

    /**
     * Declares checked encoding and cipher exceptions, which every caller must catch or pass on.
     */
    public static final void logout(Context launcher) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        //disconnect fb
        com.requests.core.EventBus.getInstance().execute(new SettingRequest("connected-to-facebook", false), null);
        Session fb = Session.getActiveSession();
        if (fb != null) fb.closeAndClearTokenInformation();

        // Both setting requests are executed with null callbacks, so their results are not
        // observed here.
        com.requests.core.EventBus.getInstance().execute(new SettingRequest("logged-in", false), null);
        SessionManager sessionManager = SessionManager.getInstance();
        // The session object is replaced rather than cleared field by field, and persistSession
        // then stores that empty session.
        sessionManager.session = new SessionData();
        AppFlags.getInstance().enabled = false;
        sessionManager.persistSession();
        ApiConfig.getInstance().putHeader("Authorization", null);
        SecurePrefs.clearAll();
        SecurePrefs.initDefaults();

        //unregister the device unless a request with the same key is already queued
        PushRegistrar reg = PushRegistrar.getInstance();
        // Unregistering needs GCM to be available and a non-empty android id. It is skipped while
        // a request under the unregister key is pending, so repeated logouts do not add a second
        // task; the new task carries that same key.
        if (reg.gcmAvailable && !TextUtils.isEmpty(reg.androidId)) {
            if (!com.requests.core.EventBus.getInstance().isPending(reg.getUnregisterKey())) {
                UnregisterTask task = new UnregisterTask(reg);
                task.h_3 = reg.getUnregisterKey();
                com.requests.core.EventBus.getInstance().execute(task, null);
            }
        }

        Intent launch = ActivityGooglePlusConnect.b(launcher);
        launcher.startActivity(launch);
    }
}
