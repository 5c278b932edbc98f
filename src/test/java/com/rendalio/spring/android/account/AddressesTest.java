package com.rendalio.spring.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.rendalio.spring.android.ActivityMain;
import com.rendalio.spring.android.Host;
import com.rendalio.spring.android.HostedTest;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.AddressRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Settings > Shipping addresses lists the member's addresses from the server;
 * its add button opens the address form, whose Done checks the fields and saves the address; a
 * row's delete button removes it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddressesTest extends HostedTest {

    @Test
    public void addingAnAddressListsItAndStoresIt() throws Exception {
        final ActivityMain main = Member.home();
        final Activity settings = Member.openSettings(main);
        final Activity addresses = Member.openRow(settings, "Shipping addresses", "Add a new address");

        Member.tap(addresses, "Add a new address");
        // Under Robolectric the add button only records the form's intent, so the test launches
        // that intent itself.
        final Activity form = Host.followStarted(addresses);
        fill(form, "Ann Lee", "12 Harbor Way", "Portland", "OR", "97209", "503-555-0100");
        form.findViewById(R.id.btnDone).performClick();
        // The form finishes once Done has gone through; only then is its result handed to the
        // list.
        Host.waitFor(form::isFinishing, 10000);
        // Robolectric does not pass activity results back on its own, so Member.returnResult hands
        // the form's result to the list.
        Member.returnResult(addresses, form);

        // The list joins street, city, state and ZIP into one line, as in "12 Harbor Way,
        // Portland, OR 97209".
        Host.waitFor(() -> Member.shows(addresses, "12 Harbor Way, Portland, OR 97209"), 10000);

        // The server kept it: the list opened again comes from the server alone.
        final Activity again = Member.openRow(settings, "Shipping addresses", "Add a new address");
        Host.waitFor(() -> Member.shows(again, "12 Harbor Way, Portland, OR 97209"), 10000);
        assertTrue(Member.shows(again, "Ann Lee"));
    }

    @Test
    public void anAddressTheValidatorRefusesShowsItsMessage() throws Exception {
        final ActivityMain main = Member.home();
        final Activity settings = Member.openSettings(main);
        final Activity addresses = Member.openRow(settings, "Shipping addresses", "Add a new address");

        Member.tap(addresses, "Add a new address");
        final Activity form = Host.followStarted(addresses);
        // A three-digit ZIP, 972, fails the 5-digit check.
        fill(form, "Ann Lee", "12 Harbor Way", "Portland", "OR", "972", "503-555-0100");
        form.findViewById(R.id.btnDone).performClick();
        // Only the due tasks run, with no wait: the error is expected on the field as soon as Done
        // is tapped.
        Host.idle();

        assertEquals("Please enter a 5-digit ZIP code.",
                String.valueOf(((EditText) form.findViewById(R.id.etZip)).getError()));
        assertFalse(form.isFinishing());
    }

    @Test
    public void deletingAnAddressRemovesIt() throws Exception {
        final ActivityMain main = Member.home();
        final Activity settings = Member.openSettings(main);
        // The address is stored on the server through a direct request before the list opens, so
        // the list shows it on its first load.
        new AddressRequest("9 Elm St", "Austin", "Ann Lee", "5125550100", "TX", "78701").execute();
        final Activity addresses = Member.openRow(settings, "Shipping addresses", "9 Elm St");

        // Finds the row that holds the street text and presses that row's own delete button, so
        // only this address is removed.
        final View row = Member.rowOf(Member.find(addresses.getWindow().getDecorView(), "9 Elm St"));
        row.findViewById(R.id.btnDelete).performClick();
        Host.waitFor(() -> !Member.shows(addresses, "9 Elm St"), 10000);

        // The reopened list comes from the server alone, which shows that the delete reached the
        // server and not just the screen.
        final Activity again = Member.openRow(settings, "Shipping addresses", "Add a new address");
        assertFalse(Member.shows(again, "9 Elm St"));
    }

    /**
     * Types each value into its field as given, with no checks here; the form does the validation
     * when Done is tapped.
     */
    private static void fill(Activity form, String name, String street, String city, String state, String zip,
                             String phone) {
        Member.type(form, R.id.etFullName, name);
        Member.type(form, R.id.etStreetAddress, street);
        Member.type(form, R.id.etCity, city);
        Member.type(form, R.id.etState, state);
        Member.type(form, R.id.etZip, zip);
        Member.type(form, R.id.etPhoneNumber, phone);
    }
}
