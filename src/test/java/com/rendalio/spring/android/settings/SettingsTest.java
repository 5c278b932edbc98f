package com.rendalio.spring.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.rendalio.spring.android.ActivityShell;
import com.rendalio.spring.android.Host;
import com.rendalio.spring.android.HostedTest;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.SessionManager;
import com.rendalio.spring.android.fragments.InterestedInSettingsFragment;
import com.rendalio.spring.android.fragments.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The settings screen from the drawer, a setting and an interest stored. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest extends HostedTest {

    /** The drawer's Settings row lists the server's settings with the user's values. */
    @Test
    public void drawerOpensTheSettings() throws Exception {
        final Member member = Member.signIn("Sam Settings");
        final Activity settings = openSettings(member);
        assertTrue(((ActivityShell) settings).b.a(R.id.fragment) instanceof SettingsFragment);
        assertNotNull(Host.find(settings.getWindow().getDecorView(), "Email notifications"));
        assertNotNull(Member.scrollTo(settings, "Weekly"));
        Host.screenshot(settings, "target/settings.png");
        // The version label the server sends for iOS is shown as the Android one.
        assertNotNull(Member.scrollTo(settings, "Spring for Android 2016061412"));
    }

    /** A choice of a select setting is stored, and the settings reload with it when its screen closes. */
    @Test
    public void chosenSettingIsStored() throws Exception {
        final Member member = Member.signIn("Sam Settings");
        final Activity settings = openSettings(member);

        Member.tap(settings, "Email frequency");
        final Intent request = shadowOf(settings).peekNextStartedActivityForResult().intent;
        final Activity choices = Host.followStarted(settings);
        Host.waitFor(() -> Host.find(choices.getWindow().getDecorView(), "Daily") != null, 5000);
        Member.tap(choices, "Daily");
        Host.waitFor(choices::isFinishing, 5000);

        assertEquals("daily", SessionManager.getInstance().session.buyerUser.getUserProperty("email-frequency").getValue());
        shadowOf(settings).receiveResult(request, shadowOf(choices).getResultCode(), null);
        Host.waitFor(() -> Host.find(settings.getWindow().getDecorView(), "Daily") != null, 5000);
    }

    /** A new interest is stored, and the settings reload with it when its screen closes. */
    @Test
    public void changedInterestIsStored() throws Exception {
        final Member member = Member.signIn("Sam Settings");
        final Activity settings = openSettings(member);

        Member.tap(settings, "Interested in");
        final Intent request = shadowOf(settings).peekNextStartedActivityForResult().intent;
        final Activity interests = Host.followStarted(settings);
        assertTrue(((ActivityShell) interests).b.a(R.id.fragment) instanceof InterestedInSettingsFragment);
        Host.waitFor(() -> Host.find(interests.getWindow().getDecorView(), "Men") != null, 5000);
        Host.screenshot(interests, "target/settings-interested-in.png");
        Member.tap(interests, "Men");
        Host.waitFor(interests::isFinishing, 5000);

        assertEquals("men", SessionManager.getInstance().session.buyerUser.getUserProperty("interested-in").getValue());
        assertTrue(Member.get("/api/1/users/me", Member.token()).contains("{\"key\":\"interested-in\",\"value\":\"men\"}"));
        shadowOf(settings).receiveResult(request, shadowOf(interests).getResultCode(), null);
        Host.waitFor(() -> Host.find(settings.getWindow().getDecorView(), "Men") != null, 5000);
    }

    /** Opens Settings from the drawer and waits for its rows. */
    static Activity openSettings(final Member member) {
        final Activity settings = member.openFromDrawer("Settings");
        Host.waitFor(() -> Host.find(settings.getWindow().getDecorView(), "Interested in") != null, 5000);
        return settings;
    }
}
