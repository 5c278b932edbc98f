/*
 * A launch test: a fresh app starts from its splash activity and must end on a running
 * ActivityShell that shows the "Sign in" text.
 */
package com.rendalio.spring.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.rendalio.spring.android.fragments.SplashFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends HostedTest {

    /** A new user goes from the splash through ActivityMain to the sign-in screen in a shell. */
    @Test
    public void newUserLandsOnTheSignInScreen() {
        // Host.start follows each activity that finishes after starting another and then settles,
        // so screen is the last activity reached.
        final Activity screen = Host.start();
        assertEquals(ActivityShell.class, screen.getClass());
        // The shell must still be live, not handing on to yet another activity.
        assertFalse(screen.isFinishing());
        assertTrue(((ActivityShell) screen).b.a(R.id.fragment) instanceof SplashFragment);
        assertTrue(Host.texts(screen.getWindow().getDecorView()).contains("Sign in"));
    }
}
