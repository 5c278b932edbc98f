package com.rendalio.spring.android.settings;

import static com.rendalio.spring.android.Host.find;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rendalio.spring.android.ActivityMain;
import com.rendalio.spring.android.Host;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.SessionManager;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * A signed-in member from the app's start: an account made through the app's sign-up request,
 * onboarding marked done as the onboarding screens do, signed in as LoginResponseCallback does
 * after its login request, and the home screen opened.
 */
final class Member {

    static final String PASSWORD = Host.PASSWORD;

    final String email;
    final ActivityMain home;

    private Member(final String email, final ActivityMain home) {
        this.email = email;
        this.home = home;
    }

    static Member signIn(final String name) throws Exception {
        Host.start();
        final String email = Host.signUp(name);
        Host.signIn(email);
        return new Member(email, Host.openHome());
    }

    /** Opens the home screen's drawer and taps one of its rows; returns the screen it opens. */
    Activity openFromDrawer(final String row) {
        home.drawerLayout.open();
        final View drawer = home.findViewById(R.id.left_drawer);
        Host.waitFor(() -> scrollTo(drawer, row) != null, 5000);
        tap(home, row);
        return Host.followStarted(home);
    }

    /** The session's auth token, as the server handed it out. */
    static String token() {
        return SessionManager.getInstance().session.authData.getAuthenticationToken();
    }

    /** GET on the server stand-in as the given token's user, as another client would. */
    static String get(final String path, final String token) throws Exception {
        final HttpURLConnection connection = (HttpURLConnection)
                new URL(RuntimeEnvironment.getApplication().getString(R.string.main_host) + path).openConnection();
        if (token != null) {
            connection.setRequestProperty("Authorization", "Basic "
                    + Base64.getEncoder().encodeToString(token.getBytes(StandardCharsets.UTF_8)));
        }
        final int status = connection.getResponseCode();
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Scrolls the lists of the window until the text shows; returns its view, or null. */
    static TextView scrollTo(final Activity activity, final String text) {
        return scrollTo(activity.getWindow().getDecorView(), text);
    }

    /** Scrolls the lists under root until the text shows; returns its view, or null. */
    static TextView scrollTo(final View root, final String text) {
        TextView found = find(root, text);
        final java.util.List<ListView> lists = new java.util.ArrayList<>();
        collectLists(root, lists);
        for (final ListView list : lists) {
            for (int position = 0; found == null && position < list.getCount(); position++) {
                list.setSelection(position);
                Host.idle();
                found = find(root, text);
            }
        }
        return found;
    }

    private static void collectLists(final View view, final java.util.List<ListView> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ListView) {
            out.add((ListView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectLists(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Taps the shown text, or the nearest clickable view around it. */
    static void tap(final Activity activity, final String text) {
        View view = scrollTo(activity, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + Host.texts(activity.getWindow().getDecorView()));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        Host.idle();
    }

    /** The texts shown in the activity's window. */
    static java.util.List<String> texts(final Activity activity) {
        return Host.texts(activity.getWindow().getDecorView());
    }
}
