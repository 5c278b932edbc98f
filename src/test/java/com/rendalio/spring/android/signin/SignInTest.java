/*
 * Runs the app's sign-up, email sign-in and social sign-in screens end to end against the server
 * at ApiConfig's main host, and checks both the app's session and the server's records. Each test
 * begins with startAtSignIn, which refuses to run if SessionManager still holds a session,
 * launches the splash activity, follows it to the next one and builds the shell from the intent
 * that activity started. The social tests share signInWith, which hands the connect activity's
 * result back to the shell by hand. Setup and checks on the server go through a small form-post
 * and GET client built on HttpURLConnection.
 */
package com.rendalio.spring.android.signin;

import com.rendalio.spring.android.cache.ApiConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.facebook.Session;
import com.rendalio.spring.android.ActivityFacebookConnect;
import com.rendalio.spring.android.ActivityGooglePlusConnect;
import com.rendalio.spring.android.ActivityMain;
import com.rendalio.spring.android.ActivityShell;
import com.rendalio.spring.android.ActivitySplash;
import com.rendalio.spring.android.Host;
import com.rendalio.spring.android.HostedTest;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.EmailLoginRequest;
import com.rendalio.spring.android.cache.SessionManager;
import com.rendalio.spring.android.fragments.OnboardingGenderFragment;
import com.rendalio.spring.android.fragments.SplashFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

/**
 * Signing up, signing in with email and password, and the Facebook and Google sign-ins,
 * each from ActivityMain with no session, through the app's own screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends HostedTest {

    /** Name, email and password make the user on the server, and onboarding opens. */
    @Test
    public void signUpCreatesTheUserAndOpensOnboarding() throws Exception {
        // A random address keeps this run's user from colliding with users the server already
        // holds.
        final String email = uniqueEmail();
        final ActivityController<ActivityShell> splash = startAtSignIn();

        splash.get().findViewById(R.id.btnSignUp).performClick();
        final Activity signUp = Host.followStarted(splash.get());
        type(signUp, R.id.et_first_name, "Ann");
        type(signUp, R.id.et_last_name, "Lee");
        type(signUp, R.id.et_email, email);
        type(signUp, R.id.et_password, "secret1");
        signUp.findViewById(R.id.btn_sign_up).performClick();

        // Sign-up waits on the server, so the test waits, up to the 10000 given, for the next
        // activity rather than following it at once.
        final Activity onboarding = Host.waitForStarted(signUp, 10000);
        assertTrue(signUp.isFinishing());
        assertTrue(((ActivityShell) onboarding).b.a(R.id.fragment) instanceof OnboardingGenderFragment);
        // The session's email must equal the one typed, which ties the new session to this
        // sign-up.
        assertEquals(email, SessionManager.getInstance().session.buyerUser.getUser().getEmail());

        // The server now knows the user: the same email and password sign in.
        final EmailLoginRequest login = new EmailLoginRequest(email, "secret1");
        // idOf reads the result right after execute, so it relies on execute finishing the request
        // before it returns; the id must match the session's.
        assertEquals(SessionManager.getInstance().getUserId(), idOf(login));
        // The full name joins the first and last names typed, with one space between.
        assertEquals("Ann Lee", login.result.getMe().getUser().getFullName());
    }

    /** Email and password of a user who finished onboarding reach the signed-in main screen. */
    @Test
    public void signInReachesTheMainScreen() throws Exception {
        final String email = uniqueEmail();
        final String token = signUpOnServer(email, "secret1");
        // Sets the property onboarding-status to onboarding-status-done with the sign-up token, so
        // this user is expected to land on ActivityMain after signing in.
        post("/api/1/users/me/property", "key=onboarding-status&value=onboarding-status-done", token);
        final ActivityController<ActivityShell> splash = startAtSignIn();

        final Activity login = openSignIn(splash);
        type(login, R.id.et_email, email);
        type(login, R.id.et_password, "secret1");
        login.findViewById(R.id.btn_login).performClick();
        // The login screen finishing is what the test takes as the sign-in having completed.
        Host.waitFor(login::isFinishing, 10000);

        // Back on the splash screen, the new session moves on to the main screen.
        splash.resume();
        // openSignIn paused the shell, so resume() runs a real onResume, where the shell sees the
        // new session and moves on.
        Host.idle();
        assertTrue(splash.get().isFinishing());
        final Activity main = Host.followStarted(splash.get());
        assertEquals(ActivityMain.class, main.getClass());
        assertFalse(main.isFinishing());
        assertTrue(SessionManager.getInstance().isAuthenticated());
        assertEquals(email, SessionManager.getInstance().getUser().getEmail());
    }

    /** A wrong password shows the server's message and keeps the sign-in screen. */
    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        final String email = uniqueEmail();
        signUpOnServer(email, "secret1");
        final ActivityController<ActivityShell> splash = startAtSignIn();

        final Activity login = openSignIn(splash);
        type(login, R.id.et_email, email);
        type(login, R.id.et_password, "wrong-one");
        login.findViewById(R.id.btn_login).performClick();
        // A toast appearing marks the server's answer as handled; ShadowToast keeps the latest one
        // shown.
        Host.waitFor(() -> ShadowToast.getLatestToast() != null, 10000);

        assertEquals("That email and password don't match. Please try again.", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(SessionManager.getInstance().isAuthenticated());
    }

    /** Facebook: a new account makes a new user through find_or_create. */
    @Test
    public void facebookCreatesANewUserThroughFindOrCreate() throws Exception {
        final String email = uniqueEmail();
        // The email and name set here are what the asserts below expect on the user the connect
        // flow signs in.
        Session.setDeviceAccount(email, "Fay Book");
        final String id = signInWith(R.id.btnFacebook, ActivityFacebookConnect.class);
        assertEquals(email, SessionManager.getInstance().getUser().getEmail());
        assertEquals("Fay Book", SessionManager.getInstance().getUser().getFullName());
        // The server hands the same user to the session's token.
        assertTrue(get("/api/1/users/me", SessionManager.getInstance().session.authData.getAuthenticationToken())
                .contains("\"id\":\"" + id + "\""));
    }

    /** Facebook: the account of a known email finds that user through find_or_create. */
    @Test
    public void facebookFindsAKnownUserThroughFindOrCreate() throws Exception {
        final String email = uniqueEmail();
        // Signs up by email first, under a name unlike the one on the Facebook account, so the
        // later name check shows the existing user was found and no new one made.
        post("/api/1/users/signup", "name=Kim+Known&email=" + enc(email) + "&password=secret1", null);
        // Logs in by email to learn the id the server gave that user.
        final String knownId = idOf(new EmailLoginRequest(email, "secret1"));
        Session.setDeviceAccount(email, "Kim On Facebook");
        assertEquals(knownId, signInWith(R.id.btnFacebook, ActivityFacebookConnect.class));
        assertEquals("Kim Known", SessionManager.getInstance().getUser().getFullName());
    }

    /** Google: the device account's token signs in through find_or_create as well. */
    @Test
    public void googleSignsInWithTheDeviceAccount() throws Exception {
        final String email = uniqueEmail();
        com.google.android.gms.auth.b_2.setDeviceAccount(email, "Gus Gee");
        signInWith(R.id.btnGoogle, ActivityGooglePlusConnect.class);
        assertEquals(email, SessionManager.getInstance().getUser().getEmail());
        assertEquals("Gus Gee", SessionManager.getInstance().getUser().getFullName());
    }

    /**
     * Taps a social button on the sign-in screen, runs the connect screen, hands its result back
     * and follows the login to ActivityMain; returns the signed-in user's id.
     */
    private static String signInWith(final int button, final Class<? extends Activity> connectClass) {
        final ActivityController<ActivityShell> splash = startAtSignIn();
        splash.get().findViewById(button).performClick();
        // peekNextStartedActivity reads the request without removing it, so followStarted can
        // still take it and the same intent is kept for receiveResult.
        final Intent request = shadowOf(splash.get()).peekNextStartedActivity();
        final Activity connect = Host.followStarted(splash.get());
        assertEquals(connectClass, connect.getClass());
        Host.waitFor(connect::isFinishing, 10000);
        // The connect screen must finish with RESULT_OK; a cancelled connection stops the test
        // here.
        assertEquals(Activity.RESULT_OK, shadowOf(connect).getResultCode());

        // receiveResult finds the startActivityForResult call made with this request and calls
        // onActivityResult with its request code, so the shell handles the connect screen's code
        // and data as if the platform had returned them.
        shadowOf(splash.get()).receiveResult(request, shadowOf(connect).getResultCode(), shadowOf(connect).getResultIntent());
        // The shell finishes once the login has completed and it has started the main screen.
        Host.waitFor(() -> splash.get().isFinishing(), 10000);
        final Activity main = Host.followStarted(splash.get());
        assertEquals(ActivityMain.class, main.getClass());
        assertTrue(SessionManager.getInstance().isAuthenticated());
        return SessionManager.getInstance().getUserId();
    }

    /** Starts the app with no session and keeps the sign-in screen's controller, to resume it. */
    private static ActivityController<ActivityShell> startAtSignIn() {
        // A session still held by the singleton would send the app past the sign-in screen, so the
        // test stops here rather than failing later on unrelated asserts.
        if (SessionManager.getInstance().isAuthenticated()) {
            throw new IllegalStateException("a session is left from an earlier test");
        }
        final Activity splash = Host.launch(new Intent(Intent.ACTION_MAIN).setClassName(
                "com.rendalio.spring.android", ActivitySplash.class.getName()));
        // The splash activity leads to a second activity, which in turn starts the shell.
        final Activity main = Host.waitForStarted(splash, 10000);
        final Intent shell = shadowOf(main).getNextStartedActivity();
        // Building the shell with its own controller, instead of following it, keeps a handle to
        // pause and resume it; setup takes it through create, start and resume.
        final ActivityController<ActivityShell> controller = Robolectric.buildActivity(ActivityShell.class, shell).setup();
        Host.idle();
        // The shell must be showing SplashFragment, which holds the sign-up, sign-in and social
        // buttons the tests tap.
        assertTrue(controller.get().b.a(R.id.fragment) instanceof SplashFragment);
        return controller;
    }

    private static Activity openSignIn(final ActivityController<ActivityShell> splash) {
        splash.get().findViewById(R.id.btnSignIn).performClick();
        final Activity login = Host.followStarted(splash.get());
        // Pausing puts the shell where it would be behind the login screen, so a later resume()
        // runs a real onResume.
        splash.pause();
        return login;
    }

    private static void type(final Activity activity, final int field, final String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    private static String uniqueEmail() {
        // Takes the first 8 characters of a random UUID's text, all hex digits, for 16^8 possible
        // addresses.
        return "user-" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
    }

    private static String idOf(final EmailLoginRequest login) {
        // A null result, as with wrong credentials, fails the test here.
        login.execute();
        assertNotNull(login.result);
        return login.result.getMe().getUser().getId();
    }

    /** Makes a user on the server, as another device would; returns its token. */
    private static String signUpOnServer(final String email, final String password) throws Exception {
        final String answer = post("/api/1/users/signup", "email=" + enc(email) + "&password=" + enc(password), null);
        // Keeps only the value of the authentication_token field; it expects the JSON on one line,
        // since . does not match line breaks, and with no such field replaceAll leaves the whole
        // answer unchanged.
        return answer.replaceAll(".*\"authentication_token\":\"([^\"]+)\".*", "$1");
    }

    private static String enc(final String value) throws Exception {
        // Form-encodes with UTF-8, so an @ in an email becomes %40.
        return URLEncoder.encode(value, "utf-8");
    }

    private static String post(final String path, final String form, final String token) throws Exception {
        final HttpURLConnection connection = open(path, token);
        // With doOutput set, writing the body through getOutputStream makes HttpURLConnection send
        // a POST.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return read(connection);
    }

    private static String get(final String path, final String token) throws Exception {
        return read(open(path, token));
    }

    private static HttpURLConnection open(final String path, final String token) throws Exception {
        // Paths are appended straight to the main host, so each must begin with a slash.
        final HttpURLConnection connection = (HttpURLConnection) new URL(ApiConfig.getInstance().mainHost + path).openConnection();
        if (token != null) {
            // The Basic credential is the Base64 of the token by itself, not a user:password pair.
            connection.setRequestProperty("Authorization",
                    "Basic " + Base64.getEncoder().encodeToString(token.getBytes(StandardCharsets.UTF_8)));
        }
        return connection;
    }

    private static String read(final HttpURLConnection connection) throws Exception {
        // Any status but 200 fails the test before the body is read, so an error body is never
        // returned.
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
