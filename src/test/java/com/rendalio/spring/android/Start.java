package com.rendalio.spring.android;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric, its host here: the server stand-in, then the launcher
 * activity as Android would start it, followed to the first screen, whose texts are printed and
 * whose picture is saved to target/start.png. Run: mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends HostedTest {

    @Test
    public void run() throws Exception {
        final Activity screen = Host.start();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (final String text : Host.texts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        Host.screenshot(screen, "target/start.png");
        System.out.println("Picture: target/start.png");
    }
}
