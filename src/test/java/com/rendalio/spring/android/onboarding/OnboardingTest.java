package com.rendalio.spring.android.onboarding;

import com.rendalio.spring.android.cache.ApiConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rendalio.spring.android.ActivityMain;
import com.rendalio.spring.android.ActivityShell;
import com.rendalio.spring.android.ActivitySplash;
import com.rendalio.spring.android.Host;
import com.rendalio.spring.android.HostedTest;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.SessionManager;
import com.rendalio.spring.android.fragments.OnboardingGenderFragment;
import com.rendalio.spring.android.fragments.OnboardingReviewFragment;
import com.rendalio.spring.android.fragments.OnboardingTagsFragment;
import com.rendalio.spring.android.fragments.ReviewOnboardingFragment;
import com.rendalio.spring.android.views.GenderButtonView;
import com.rendalio.spring.android.views.TagButton;
import com.rendalio.spring.android.views.ViewOnboardingNextProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * A new user's onboarding from sign-up. Picking a gender ends onboarding (as the first
 * commit has it); the gender screen also links to the review of all brands. The tags step and the
 * brand review after it are opened the one way the app opens them, ActivityMain's item
 * action_test_tags.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnboardingTest extends HostedTest {

    /**
     * Sign-up, gender, tags, brand review and all brands to the main screen; the server keeps the
     * gender, the interests and the followed brands, and a second start skips onboarding.
     */
    @Test
    public void newUserGoesThroughGenderTagsAndReview() throws Exception {
        final ActivityController<ActivityShell> splash = startAtSignIn();
        final Activity gender = signUpToGender(splash, "Olga");

        // Gender: the server's genders as buttons; Women is picked.
        // The picture shows the labels and buttons as they are once their fade-in has run.
        final ViewGroup pods = (ViewGroup) gender.findViewById(R.id.podContainer);
        for (int i = 0; i < pods.getChildCount(); i++) {
            pods.getChildAt(i).clearAnimation();
        }
        Host.screenshot(gender, "target/onboarding-gender.png");
        genderButton(gender, "women").getButton().performClick();
        assertTrue(gender.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gender).getResultCode());

        // Back on the sign-in screen, the session moves on to the main screen.
        splash.resume();
        Host.idle();
        final Activity main = Host.followStarted(splash.get());
        assertEquals(ActivityMain.class, main.getClass());
        assertFalse(main.isFinishing());
        final String token = SessionManager.getInstance().session.authData.getAuthenticationToken();
        Host.waitFor(() -> me(token).contains("onboarding-status-done"), 10000);

        // Tags: the women's tags; Minimal and Denim are picked.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_test_tags));
        final Activity tags = Host.followStarted(main);
        assertTrue(fragment(tags) instanceof OnboardingTagsFragment);
        Host.waitFor(() -> tagButtons(tags).getChildCount() == 4, 10000);
        tagButton(tags, "Minimal").performClick();
        tagButton(tags, "Denim").performClick();
        Host.idle();
        Host.screenshot(tags, "target/onboarding-tags.png");
        tags.findViewById(R.id.next_progress).performClick();

        // Review: the brands of the picked tags are followed and shown first.
        final Intent reviewIntent = shadowOf(tags).peekNextStartedActivity();
        final Activity review = Host.followStarted(tags);
        assertTrue(fragment(review) instanceof ReviewOnboardingFragment);
        Host.waitFor(() -> Host.texts(review.getWindow().getDecorView()).contains("Perfect! We've followed 3 brands for you."), 10000);
        Host.screenshot(review, "target/onboarding-review.png");
        assertEquals(new HashSet<>(Arrays.asList(1, 2, 3)), new HashSet<>(SessionManager.getInstance().getUser().getFollowList()));

        // All brands, through the review's "self" link, then done.
        ((View) findText(review.getWindow().getDecorView(), "See all brands").getParent()).performClick();
        final Intent allBrandsIntent = shadowOf(review).peekNextStartedActivity();
        final Activity allBrands = Host.followStarted(review);
        assertTrue(fragment(allBrands) instanceof OnboardingReviewFragment);
        Host.waitFor(() -> allBrands.findViewById(R.id.cell) != null, 10000);
        findByClass(allBrands.getWindow().getDecorView(), ViewOnboardingNextProgress.class).performClick();
        assertTrue(allBrands.isFinishing());

        // Each screen hands the result back and closes, down to the main screen.
        shadowOf(review).receiveResult(allBrandsIntent, shadowOf(allBrands).getResultCode(), shadowOf(allBrands).getResultIntent());
        assertTrue(review.isFinishing());
        shadowOf(tags).receiveResult(reviewIntent, shadowOf(review).getResultCode(), shadowOf(review).getResultIntent());
        assertTrue(tags.isFinishing());

        // Interests are the picked tags' ids; the follows are their brands.
        final JsonObject stored = JsonParser.parseString(me(token)).getAsJsonObject().getAsJsonObject("data");
        assertEquals("women", property(stored, "interested-in"));
        assertEquals("onboarding-status-done", property(stored, "onboarding-status"));
        assertEquals(new HashSet<>(Arrays.asList("1", "2")), new HashSet<>(Arrays.asList(property(stored, "interests").split(","))));
        assertEquals(new HashSet<>(Arrays.asList(1, 2, 3)), follows(token));

        // A second start goes straight to the main screen.
        final Activity again = Host.start();
        assertEquals(ActivityMain.class, again.getClass());
        assertFalse(again.isFinishing());
    }

    /**
     * Sign-up, then the gender screen's link to all brands: the brands tapped there are followed,
     * and its Done ends onboarding on the main screen.
     */
    @Test
    public void newUserFollowsBrandsFromTheGenderScreensReview() throws Exception {
        final ActivityController<ActivityShell> splash = startAtSignIn();
        final Activity gender = signUpToGender(splash, "Rae");
        findText(gender.getWindow().getDecorView(), "Or pick brands to follow first").performClick();
        final Intent reviewIntent = shadowOf(gender).peekNextStartedActivity();
        final Activity review = Host.followStarted(gender);
        assertTrue(fragment(review) instanceof OnboardingReviewFragment);
        Host.waitFor(() -> review.findViewById(R.id.cell) != null, 10000);
        final View first = review.findViewById(R.id.cell);
        first.performClick();
        ((ViewGroup) first.getParent()).getChildAt(1).performClick();
        final String token = SessionManager.getInstance().session.authData.getAuthenticationToken();
        Host.waitFor(() -> follows(token).equals(new HashSet<>(Arrays.asList(1, 2))), 10000);
        findByClass(review.getWindow().getDecorView(), ViewOnboardingNextProgress.class).performClick();

        shadowOf(gender).receiveResult(reviewIntent, shadowOf(review).getResultCode(), shadowOf(review).getResultIntent());
        assertTrue(gender.isFinishing());
        splash.resume();
        Host.idle();
        final Activity main = Host.followStarted(splash.get());
        assertEquals(ActivityMain.class, main.getClass());
        assertFalse(main.isFinishing());
    }

    /** From the sign-in screen, signs up with the name and returns the gender screen once it shows. */
    private static Activity signUpToGender(final ActivityController<ActivityShell> splash, final String name) {
        splash.get().findViewById(R.id.btnSignUp).performClick();
        final Activity signUp = Host.followStarted(splash.get());
        splash.pause();
        type(signUp, R.id.et_first_name, name);
        type(signUp, R.id.et_email, name.toLowerCase() + "-" + UUID.randomUUID().toString().substring(0, 8) + "@example.com");
        type(signUp, R.id.et_password, "secret1");
        signUp.findViewById(R.id.btn_sign_up).performClick();
        final Activity gender = Host.waitForStarted(signUp, 10000);
        assertTrue(fragment(gender) instanceof OnboardingGenderFragment);
        Host.waitFor(() -> Host.texts(gender.getWindow().getDecorView()).contains("Men"), 10000);
        return gender;
    }

    /** The brands the token's user follows, as the server keeps them. */
    private static Set<Integer> follows(final String token) {
        final Set<Integer> follows = new HashSet<>();
        JsonParser.parseString(me(token)).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("user")
                .getAsJsonArray("follow_list").forEach(id -> follows.add(id.getAsInt()));
        return follows;
    }

    private static String property(final JsonObject buyer, final String key) {
        for (final JsonElement property : buyer.getAsJsonArray("properties")) {
            if (key.equals(property.getAsJsonObject().get("key").getAsString())) {
                return property.getAsJsonObject().get("value").getAsString();
            }
        }
        return null;
    }

    private static Object fragment(final Activity shell) {
        return ((ActivityShell) shell).b.a(R.id.fragment);
    }

    private static GenderButtonView genderButton(final Activity gender, final String value) {
        final ViewGroup container = (ViewGroup) gender.findViewById(R.id.podContainer);
        for (int i = 0; i < container.getChildCount(); i++) {
            final View child = container.getChildAt(i);
            if (child instanceof GenderButtonView && value.equals(((GenderButtonView) child).getOnboardingGender().getValue())) {
                return (GenderButtonView) child;
            }
        }
        throw new AssertionError("no gender " + value);
    }

    private static ViewGroup tagButtons(final Activity tags) {
        return (ViewGroup) tags.findViewById(R.id.parentTags);
    }

    private static TagButton tagButton(final Activity tags, final String text) {
        final ViewGroup container = tagButtons(tags);
        for (int i = 0; i < container.getChildCount(); i++) {
            final TagButton button = (TagButton) container.getChildAt(i);
            if (text.equals(button.getOnboardingTag().getText())) {
                return button;
            }
        }
        throw new AssertionError("no tag " + text);
    }

    private static TextView findText(final View view, final String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findByClass(final View view, final Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final View found = findByClass(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Starts the app with no session and keeps the sign-in screen's controller, to resume it. */
    private static ActivityController<ActivityShell> startAtSignIn() {
        final Activity splash = Host.launch(new Intent(Intent.ACTION_MAIN).setClassName(
                "com.rendalio.spring.android", ActivitySplash.class.getName()));
        final Activity main = Host.waitForStarted(splash, 10000);
        final Intent shell = shadowOf(main).getNextStartedActivity();
        final ActivityController<ActivityShell> controller = Robolectric.buildActivity(ActivityShell.class, shell).setup();
        Host.idle();
        return controller;
    }

    private static void type(final Activity activity, final int field, final String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /** The user as the server keeps it (GET /api/1/users/me with the session's token). */
    private static String me(final String token) {
        try {
            final HttpURLConnection connection = (HttpURLConnection) new URL(
                    ApiConfig.getInstance().mainHost + "/api/1/users/me").openConnection();
            connection.setRequestProperty("Authorization",
                    "Basic " + Base64.getEncoder().encodeToString(token.getBytes(StandardCharsets.UTF_8)));
            assertEquals(200, connection.getResponseCode());
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (final Exception e) {
            throw new AssertionError(e);
        }
    }
}
