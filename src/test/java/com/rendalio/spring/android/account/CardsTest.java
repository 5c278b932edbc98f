/*
 * Each test signs up a new member, opens Settings and then the cards list through Member, acts on
 * the card form or on a list row, and polls with Host.waitFor until the screen shows the change.
 * The add test follows the form that the list started, fills it, and passes the form's result back
 * to the list by hand with Member.returnResult before it waits for the new row. The delete test
 * saves its card with Member.saveCard before the list first loads, so the row is there without
 * using the form.
 */
package com.rendalio.spring.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.rendalio.spring.android.ActivityMain;
import com.rendalio.spring.android.Host;
import com.rendalio.spring.android.HostedTest;
import com.rendalio.spring.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Settings > Payment methods lists the member's cards from the server; its add
 * button opens the card form, whose Done gets a token from the Stripe stand-in and saves the card;
 * a row's delete button removes it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardsTest extends HostedTest {

    @Test
    public void addingACardListsItByItsLastFourDigits() throws Exception {
        final ActivityMain main = Member.home();
        final Activity settings = Member.openSettings(main);
        // openRow waits for "Add a new card", so the list has loaded before the tap below.
        final Activity cards = Member.openRow(settings, "Payment methods", "Add a new card");

        Member.tap(cards, "Add a new card");
        final Activity form = Host.followStarted(cards);
        // Month, year and CVC show once the number is a valid one.
        final int[] dateAndCvc = {R.id.mm, R.id.yy, R.id.etCVC};
        // Before a number is typed, each of the three fields must be GONE.
        for (final int field : dateAndCvc) {
            assertEquals(View.GONE, form.findViewById(field).getVisibility());
        }
        // Typing goes through Member.type, which sets the text and then idles the looper, so the
        // visibility change has run by the next assertion.
        Member.type(form, R.id.etCardNumber, "4242424242424242");
        for (final int field : dateAndCvc) {
            assertEquals(View.VISIBLE, form.findViewById(field).getVisibility());
        }
        Member.type(form, R.id.mm, "12");
        // This is a two-digit year; Member.saveCard sends the same card as month 12 and year 2039.
        Member.type(form, R.id.yy, "39");
        Member.type(form, R.id.etCVC, "123");
        fillBillingAddress(form);
        form.findViewById(R.id.btnDone).performClick();
        // The form finishing is the only sign the test has that Done was accepted. waitFor gives
        // it up to 10000 ms.
        Host.waitFor(form::isFinishing, 10000);
        Member.returnResult(cards, form);

        // Member.find matches by prefix, so the row passes if its text starts with "Visa ending in
        // 4242".
        Host.waitFor(() -> Member.shows(cards, "Visa ending in 4242"), 10000);
        // The list is opened again from Settings, so the row must come from a new load from the
        // server and not from the first screen.
        final Activity again = Member.openRow(settings, "Payment methods", "Visa ending in 4242");
        assertFalse(again.isFinishing());
    }

    @Test
    public void aCardNumberThatFailsShowsTheError() throws Exception {
        final ActivityMain main = Member.home();
        final Activity settings = Member.openSettings(main);
        final Activity cards = Member.openRow(settings, "Payment methods", "Add a new card");

        Member.tap(cards, "Add a new card");
        final Activity form = Host.followStarted(cards);
        // Only the last digit differs from the number that works above, and the Done click must
        // not close the form.
        Member.type(form, R.id.etCardNumber, "4242424242424241");
        fillBillingAddress(form);
        form.findViewById(R.id.btnDone).performClick();
        // Nothing is awaited here; one idle runs the click's work before the error is read.
        Host.idle();

        // getError returns a CharSequence, and String.valueOf turns null into "null", so a missing
        // error fails this comparison.
        assertEquals("Please enter a card number.",
                String.valueOf(((EditText) form.findViewById(R.id.etCardNumber)).getError()));
        assertFalse(form.isFinishing());
    }

    @Test
    public void deletingACardRemovesIt() throws Exception {
        final ActivityMain main = Member.home();
        final Activity settings = Member.openSettings(main);
        Member.saveCard("5555555555554444");
        final Activity cards = Member.openRow(settings, "Payment methods", "MasterCard ending in 4444");

        // Member.rowOf climbs from the matched text to the list row, so the delete button found is
        // the one in the MasterCard's row.
        final View row = Member.rowOf(Member.find(cards.getWindow().getDecorView(), "MasterCard ending in 4444"));
        row.findViewById(R.id.btnDelete).performClick();
        Host.waitFor(() -> !Member.shows(cards, "MasterCard ending in 4444"), 10000);

        // The list is opened again and waits for the add button, because the deleted card's text
        // can't be waited for.
        final Activity again = Member.openRow(settings, "Payment methods", "Add a new card");
        assertFalse(Member.shows(again, "MasterCard ending in 4444"));
    }

    /**
     * These are the name, street, city, state, ZIP and phone that Member.saveCard sends for its
     * card.
     */
    private static void fillBillingAddress(Activity form) {
        Member.type(form, R.id.etFullName, "Ann Lee");
        Member.type(form, R.id.etStreetAddress, "12 Harbor Way");
        Member.type(form, R.id.etCity, "Portland");
        Member.type(form, R.id.etState, "OR");
        Member.type(form, R.id.etZip, "97209");
        Member.type(form, R.id.etPhoneNumber, "5035550100");
    }
}
