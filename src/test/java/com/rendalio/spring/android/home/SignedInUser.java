package com.rendalio.spring.android.home;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rendalio.spring.android.ActivityMain;
import com.rendalio.spring.android.Host;
import com.rendalio.spring.android.api.requests.EmailLoginRequest;
import com.rendalio.spring.android.cache.ApiConfig;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.UUID;

/**
 * A user made on the server stand-in as another device would (sign-up, onboarding done, follows,
 * loves), signed in on this device the way LoginResponseCallback does after the app's own login
 * request; then the app is started from its launcher.
 */
final class SignedInUser {

    final String email = "home-" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
    final String token;

    SignedInUser(final String name) throws Exception {
        final String answer = post("/api/1/users/signup", "name=" + URLEncoder.encode(name, "utf-8")
                + "&email=" + URLEncoder.encode(email, "utf-8") + "&password=secret1");
        token = answer.replaceAll(".*\"authentication_token\":\"([^\"]+)\".*", "$1");
        post("/api/1/users/me/property", "key=onboarding-status&value=onboarding-status-done");
    }

    SignedInUser follow(final int brandId) throws Exception {
        post("/api/1/users/" + brandId + "/follow", "");
        return this;
    }

    SignedInUser love(final int productId) throws Exception {
        post("/api/1/products/" + productId + "/favorite", "");
        return this;
    }

    /** Signs in through EmailLoginRequest, keeps the session as the app does, starts the app. */
    ActivityMain start() throws Exception {
        Host.signIn(email);
        final Activity screen = Host.start();
        assertEquals(ActivityMain.class, screen.getClass());
        return (ActivityMain) screen;
    }

    String get(final String path) throws Exception {
        return read(open(path));
    }

    private String post(final String path, final String form) throws Exception {
        final HttpURLConnection connection = open(path);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return read(connection);
    }

    private HttpURLConnection open(final String path) throws Exception {
        final HttpURLConnection connection = (HttpURLConnection) new URL(ApiConfig.getInstance().mainHost + path).openConnection();
        if (token != null) {
            connection.setRequestProperty("Authorization",
                    "Basic " + Base64.getEncoder().encodeToString(token.getBytes(StandardCharsets.UTF_8)));
        }
        return connection;
    }

    private static String read(final HttpURLConnection connection) throws Exception {
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Scrolls the list down row by row until a row with the text is shown; returns that text view or null. */
    static TextView scrollTo(final ListView list, final String text) {
        for (int position = 0; position < list.getCount(); position++) {
            final TextView found = Host.find(list, text);
            if (found != null) {
                return found;
            }
            list.setSelection(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return Host.find(list, text);
    }

    /** Taps the nearest clickable view that holds the text. */
    static void tap(final View root, final String text) {
        View view = Host.find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + Host.texts(root));
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        Host.idle();
    }
}
