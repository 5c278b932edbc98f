/*
 * Both tests reach the promo list from Settings and open the add form, and the form's class name
 * is checked first. A valid code closes the form, its result is handed back to the list by hand,
 * and the test checks the credit in the drawer and on the Credits screen. The failing test spends
 * WELCOME10 with a direct PromoCodeRequest before any screen opens. It then submits an unknown
 * code and that used code in the same form and waits for each toast message.
 */
package com.rendalio.spring.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.rendalio.spring.android.ActivityMain;
import com.rendalio.spring.android.Host;
import com.rendalio.spring.android.HostedTest;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.PromoCodeRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The promo codes screen, opened from its Settings row, has an add
 * button that opens the promo form; a valid code is credited and shows in Credits; a used or unknown
 * one shows the server's message.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PromoCodesTest extends HostedTest {

    @Test
    public void aValidPromoCodeAddsItsCreditShownInCredits() throws Exception {
        final ActivityMain main = Member.home();
        final Activity promos = openPromoCodes(main);

        final Activity form = openPromoForm(promos);
        // The code is typed in lower case, but the list at 428 shows it in upper case.
        Member.type(form, R.id.etPromoCode, "welcome10");
        form.findViewById(R.id.btnDone).performClick();
        Host.waitFor(form::isFinishing, 10000);
        Member.returnResult(promos, form);
        Host.waitFor(() -> Member.shows(promos, "WELCOME10"), 10000);

        // A new home screen is opened so its drawer loads again, and the Credits row label now
        // starts with the $10 amount.
        final ActivityMain home = Host.openHome();
        final Activity credits = Member.openFromDrawer(home, "Credits ($10)");
        Host.waitFor(() -> Member.shows(credits, "Promo code WELCOME10"), 10000);
        // The amount must appear as its own exact text, "$10.00", not as a prefix.
        assertTrue(Host.texts(credits.getWindow().getDecorView()).contains("$10.00"));
    }

    @Test
    public void aUsedOrUnknownPromoCodeShowsTheServersMessage() throws Exception {
        final ActivityMain main = Member.home();
        // The code is spent before the screens open, so the form's second attempt below meets a
        // code that is already used.
        new PromoCodeRequest("WELCOME10").execute();
        final Activity promos = openPromoCodes(main);
        final Activity form = openPromoForm(promos);

        Member.type(form, R.id.etPromoCode, "NOPE");
        form.findViewById(R.id.btnDone).performClick();
        // ShadowToast keeps only the latest toast text, so each wait checks for its own message
        // and not just any toast.
        Host.waitFor(() -> "We don't recognize the promo code NOPE.".equals(ShadowToast.getTextOfLatestToast()), 10000);

        // Member.type replaces the earlier text with setText, so the same form is reused for the
        // second code.
        Member.type(form, R.id.etPromoCode, "WELCOME10");
        form.findViewById(R.id.btnDone).performClick();
        Host.waitFor(() -> "You've already used the promo code WELCOME10.".equals(ShadowToast.getTextOfLatestToast()),
                10000);
        // Neither error closes the form.
        assertFalse(form.isFinishing());
    }

    /** The promo codes list, opened from its row in Settings. */
    private static Activity openPromoCodes(ActivityMain main) {
        // openSettings first waits for "Payment methods" as the sign that Settings has loaded,
        // then openRow waits for the add row.
        return Member.openRow(Member.openSettings(main), "Promo codes", "Add a promo code");
    }

    private static Activity openPromoForm(Activity promos) {
        Member.tap(promos, "Add a promo code");
        final Activity form = Host.followStarted(promos);
        // The class is checked by its name as a string.
        assertEquals("com.rendalio.spring.android.ActivityAddPromoCode", form.getClass().getName());
        return form;
    }
}
