/*
 * Drives the settings screen under Robolectric and checks that its links and support actions start
 * the right screens or intents. The web tests tap a row or click a span, follow the started
 * activity with Host.followStarted, and read the URL the shadow WebView last loaded. The email
 * tests go through chosen, which takes the next started activity off the settings activity's
 * shadow and unwraps the ACTION_SENDTO intent inside the chooser, so it must be called once per
 * tap.
 */
package com.rendalio.spring.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.rendalio.spring.android.ActivityShell;
import com.rendalio.spring.android.Host;
import com.rendalio.spring.android.HostedTest;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.fragments.WebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Web pages in the app, and the email and support actions, from the settings screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebAndSupportTest extends HostedTest {

    /** A webview link opens WebViewFragment on its URL, which the server serves. */
    @Test
    public void webLinkOpensTheWebView() throws Exception {
        final Activity settings = SettingsTest.openSettings(Member.signIn("Wes Web"));
        Member.tap(settings, "Help");
        final Activity page = Host.followStarted(settings);
        assertTrue(((ActivityShell) page).b.a(R.id.fragment) instanceof WebViewFragment);

        final String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/pages/help"));
        assertEquals("Help", page.getTitle().toString());
        // Cuts the URL from its /pages/ part, so a URL ending in /pages/help gives /pages/help,
        // and checks that the body Member.get returns for that path is the Help page.
        assertTrue(Member.get(url.substring(url.indexOf("/pages/")), null).contains("<title>Help</title>"));
    }

    /** A link inside attributed text (LinkSpan) opens its page in WebViewFragment too. */
    @Test
    public void linkInTextOpensTheWebView() throws Exception {
        final Activity settings = SettingsTest.openSettings(Member.signIn("Wes Web"));
        final TextView legal = Member.scrollTo(settings, "By shopping you agree to our Terms of Service and Privacy Policy.");
        final Spanned text = (Spanned) legal.getText();
        // getSpans over the one character at the phrase's start gives the span covering the
        // phrase's first letter, so a span over the other link in the same sentence is not
        // clicked.
        final int start = text.toString().indexOf("Privacy Policy");
        text.getSpans(start, start + 1, ClickableSpan.class)[0].onClick(legal);

        final Activity page = Host.followStarted(settings);
        assertTrue(((ActivityShell) page).b.a(R.id.fragment) instanceof WebViewFragment);
        final String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/pages/privacy"));
        assertEquals("Privacy Policy", page.getTitle().toString());
    }

    /** Contact us offers an email to the concierge address the app names. */
    @Test
    public void contactUsOffersAnEmail() throws Exception {
        final Activity settings = SettingsTest.openSettings(Member.signIn("Cora Contact"));
        Member.tap(settings, "Contact us");
        // chosen consumes the started chooser, so a second call without a new tap would find none.
        final Intent email = chosen(settings);
        assertEquals("mailto", email.getData().getScheme());
        assertEquals("concierge@store.example", email.getData().getSchemeSpecificPart());
        assertEquals("Store Member Request", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /** The support action shows the server's message; its button offers an email to its address. */
    @Test
    public void supportDialogOffersAnEmail() throws Exception {
        final Activity settings = SettingsTest.openSettings(Member.signIn("Sid Support"));
        Member.tap(settings, "Ask the concierge");
        // Robolectric keeps the most recent dialog, so this reads the one the tap opened.
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        final TextView message = dialog.findViewById(R.id.tv_message);
        assertTrue(message.getText().toString().startsWith("Questions about an order"));

        dialog.findViewById(R.id.btn_email).performClick();
        // Read from the settings activity's shadow, not the dialog's, since the dialog's button
        // starts the chooser through the activity it belongs to.
        final Intent email = chosen(settings);
        assertEquals("mailto", email.getData().getScheme());
        assertEquals("concierge@store.example", email.getData().getSchemeSpecificPart());
        assertEquals("Store Member Request", email.getStringExtra(Intent.EXTRA_SUBJECT));

        dialog.findViewById(R.id.btn_close).performClick();
        // Runs pending work so the dismissal has taken effect before isShowing is checked.
        Host.idle();
        assertTrue(!dialog.isShowing());
    }

    /** The email intent inside the chooser the activity started. */
    private static Intent chosen(final Activity activity) {
        // getNextStartedActivity removes the intent from the shadow's queue and gives null when
        // none is left, which assertNotNull turns into a failure.
        final Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real intent in EXTRA_INTENT, as Intent.createChooser stores it.
        final Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        return email;
    }
}
