package com.rendalio.spring.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendalio.spring.android.api.requests.EmailLoginRequest;
import com.rendalio.spring.android.api.requests.SignUpRequest;
import com.rendalio.spring.android.api.requests.UserPropertyRequest;
import com.rendalio.spring.android.cache.ApiConfig;
import com.rendalio.spring.android.cache.SessionManager;
import com.requests.core.EventBus;
import com.spring.model.responses.ResponseLogin;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * Robolectric as the app's host: launches activities from the intents the app starts, runs the main
 * looper while background requests finish, reads and draws screens.
 */
public final class Host {

    /** The password of every member that signUp makes. */
    public static final String PASSWORD = "secret1";

    private Host() {
    }

    /** Starts the server stand-in on the port that main_host names (once). */
    public static void startServer() {
        StandInServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.main_host)).getPort());
    }

    /**
     * Runs the main looper until the request bus has handed on every job that this test started,
     * so that no result reaches the next test, whose app, server and session are new.
     */
    public static void settle() {
        final long end = System.currentTimeMillis() + 10000;
        while (busy() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (final InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        idle();
    }

    private static boolean busy() {
        try {
            final Field field = EventBus.class.getDeclaredField("pending");
            field.setAccessible(true);
            final List<?> pending = (List<?>) field.get(EventBus.getInstance());
            synchronized (pending) {
                return !pending.isEmpty();
            }
        } catch (final ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the app at its launcher, runs the splash and follows the app to the screen it opens. */
    public static Activity start() {
        final Activity splash = launch(new Intent(Intent.ACTION_MAIN).setClassName(
                "com.rendalio.spring.android", ActivitySplash.class.getName()));
        final Activity main = waitForStarted(splash, 10000);
        final Activity screen = followAll(main);
        // The first screen's requests come back before the test goes on, as they would before a
        // user could act.
        settle();
        return screen;
    }

    /**
     * A new member made through the app's sign-up request, interested in women's things, with
     * onboarding marked done as the onboarding screens do; later requests go as this member.
     * Returns the member's email.
     */
    public static String signUp(final String name) throws Exception {
        final String email = "member-" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        final SignUpRequest signUp = new SignUpRequest(name, email, PASSWORD);
        signUp.execute();
        ApiConfig.getInstance().setBasicAuth(signUp.result.getAuthData().getAuthenticationToken());
        new UserPropertyRequest("interested-in", "women").execute();
        new UserPropertyRequest("onboarding-status", "onboarding-status-done").execute();
        return email;
    }

    /** Signs in as LoginResponseCallback does after its login request: the session and auth are kept. */
    public static void signIn(final String email) throws Exception {
        final EmailLoginRequest login = new EmailLoginRequest(email, PASSWORD);
        login.execute();
        final ResponseLogin answer = login.result;
        if (answer == null) {
            throw new AssertionError("login refused for " + email);
        }
        SessionManager.getInstance().setBuyerUser(answer.getMe());
        SessionManager.getInstance().setAuthData(answer.getAuthData());
        ApiConfig.getInstance().setBasicAuth(answer.getAuthData().getAuthenticationToken());
    }

    /** The home screen, opened as the app opens it. */
    public static ActivityMain openHome() {
        return (ActivityMain) launch(new Intent(RuntimeEnvironment.getApplication(), ActivityMain.class));
    }

    /** Launches the activity that the intent names, through create, start, resume and a layout. */
    public static Activity launch(final Intent intent) {
        try {
            final Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            final ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            // As Android does, an activity that finishes in onCreate is not started.
            controller.create();
            if (!controller.get().isFinishing()) {
                controller.start().postCreate(null).resume().visible();
            }
            idle();
            return controller.get();
        } catch (final ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** While an activity hands on to another and finishes, follows it; returns the last one. */
    public static Activity followAll(Activity activity) {
        Activity next;
        while (activity.isFinishing() && (next = followStarted(activity)) != null) {
            activity = next;
        }
        return activity;
    }

    /** Launches the activity that this one started last, or returns null. */
    public static Activity followStarted(final Activity from) {
        final Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : launch(intent);
    }

    /** Runs the main looper, advancing the clock, until the activity starts another; launches it. */
    public static Activity waitForStarted(final Activity from, final long millis) {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null, millis);
        return launch(started[0]);
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper and lets background jobs finish until the condition holds; the clock
     * advances so that delayed posts and animations run.
     */
    public static void waitFor(final BooleanSupplier condition, final long millis) {
        final long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (final InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        idle();
    }

    /** The texts of the shown TextViews (buttons and fields too) under the view, in layout order. */
    public static List<String> texts(final View view) {
        final List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(final View view, final List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            final CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The shown TextView under root whose text is exactly text, or null. */
    public static TextView find(final View root, final String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                final TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Draws the activity's window to a PNG (needs native graphics). */
    public static void screenshot(final Activity activity, final String path) throws Exception {
        final View root = activity.getWindow().getDecorView();
        final Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
