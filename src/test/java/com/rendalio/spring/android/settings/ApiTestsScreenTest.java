/*
 * Checks the API timing screen reached through the main screen's debug menu. It signs in a member,
 * runs the three request buttons one after another, and reads the list's rows as plain text from
 * the window.
 */
package com.rendalio.spring.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.rendalio.spring.android.ActivityShell;
import com.rendalio.spring.android.Host;
import com.rendalio.spring.android.HostedTest;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.fragments.ApiTestsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.util.List;

/** The API test screen from the main screen's debug menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ApiTestsScreenTest extends HostedTest {

    /**
     * Each button runs its request; the list shows each reply's duration and path, newest first, in
     * place of the empty text.
     */
    @Test
    public void testRequestsAreRunAndListed() throws Exception {
        final Member member = Member.signIn("Tia Tester");
        // The menu handler is called with a RoboMenuItem that carries the item id, so no menu has
        // to be opened first.
        member.home.onOptionsItemSelected(new RoboMenuItem(R.id.action_test_api_times));
        final Activity tests = Host.followStarted(member.home);
        assertTrue(((ActivityShell) tests).b.a(R.id.fragment) instanceof ApiTestsFragment);
        final ListView log = tests.findViewById(android.R.id.list);
        assertTrue(Member.texts(tests).contains("No results yet"));

        tests.findViewById(R.id.btn1).performClick();
        // While the first request runs, the other button is disabled. Each wait on the list count
        // lets one request finish before the next click.
        assertTrue(!tests.findViewById(R.id.btn2).isEnabled());
        Host.waitFor(() -> log.getCount() == 1, 5000);
        tests.findViewById(R.id.btn2).performClick();
        Host.waitFor(() -> log.getCount() == 2, 5000);
        tests.findViewById(R.id.btn0).performClick();
        Host.waitFor(() -> log.getCount() == 3, 5000);
        assertTrue(tests.findViewById(R.id.btn0).isEnabled());
        Host.screenshot(tests, "target/settings-api-tests.png");

        final List<String> texts = Member.texts(tests);
        assertFalse(texts.contains("No results yet"));
        assertEquals(texts.toString(), 3, texts.stream().filter(t -> t.matches("Request duration: \\d+ms")).count());
        // Each path is shown one segment per line, each followed by a newline. The basic row must
        // come before the simple one in the window's text order.
        final int basic = texts.indexOf("api\n1\ntests\nbasic\n");
        final int simple = texts.indexOf("api\n1\ntests\nsimple\n");
        assertTrue(texts.toString(), basic >= 0 && simple > basic);
    }
}
