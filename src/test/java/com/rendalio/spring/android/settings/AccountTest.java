/*
 * Drives the account, password, avatar and log-out flows. Each test signs up a fresh member
 * through Member, then moves between screens by tapping shown text and taking the activity the
 * last one started with Host.followStarted. Results are checked in SessionManager's cached user,
 * by a fresh login request and in what the views draw. The helpers below open the account screen,
 * work the date picker, fill the password fields, and make or test red pixels.
 */
package com.rendalio.spring.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;

import com.rendalio.spring.android.ActivityMain;
import com.rendalio.spring.android.ActivityShell;
import com.rendalio.spring.android.Host;
import com.rendalio.spring.android.HostedTest;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.EmailLoginRequest;
import com.rendalio.spring.android.cache.SessionManager;
import com.rendalio.spring.android.fragments.AccountInfoFragment;
import com.rendalio.spring.android.fragments.PasswordSettingsFragment;
import com.rendalio.spring.android.fragments.SplashFragment;
import com.rendalio.spring.android.storage.SecurePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

/** The account screen, the password, the profile photo and signing out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest extends HostedTest {

    /** A new name, email and birthday are saved, and the drawer shows the new name. */
    @Test
    public void nameAndEmailAreSavedAndShownInTheDrawer() throws Exception {
        final Member member = Member.signIn("Olga Old");
        final Activity account = openAccount(member);
        final EditText name = account.findViewById(R.id.et_name);
        final EditText email = account.findViewById(R.id.et_email);
        assertEquals("Olga Old", name.getText().toString());
        assertEquals(member.email, email.getText().toString());

        final String newEmail = "nora-" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        name.setText("Nora New");
        email.setText(newEmail);
        // DatePickerDialog takes the month zero-based, so 0 is January. The field then shows
        // month/day/year, which is why 1990, 0, 5 reads as 01/05/1990.
        pickBirthday(account, 1990, 0, 5);
        assertEquals("01/05/1990", ((EditText) account.findViewById(R.id.et_date_of_birth)).getText().toString());
        Host.screenshot(account, "target/settings-account.png");
        account.findViewById(R.id.btn_done).performClick();
        // Done finishes the screen after saving, so the checks below wait for that instead of
        // reading the cache right after the click.
        Host.waitFor(account::isFinishing, 5000);

        assertEquals("Nora New", SessionManager.getInstance().getUser().getFullName());
        assertEquals(newEmail, SessionManager.getInstance().getUser().getEmail());
        assertEquals("01/05/1990", SessionManager.getInstance().session.buyerUser.getUserProperty("birthday").getValue());
        // The server signs the user in with the new email, and the next start's drawer shows the
        // new name.
        final EmailLoginRequest login = new EmailLoginRequest(newEmail, Member.PASSWORD);
        login.execute();
        assertNotNull(login.result);
        // A newly launched ActivityMain builds its drawer from the session as it stands after the
        // save, not from the member's earlier home screen.
        final ActivityMain main = (ActivityMain) Host.launch(new Intent(RuntimeEnvironment.getApplication(), ActivityMain.class));
        main.drawerLayout.open();
        Host.waitFor(() -> Host.find(main.getWindow().getDecorView(), "Nora New") != null, 5000);
    }

    /** The right old password changes the password; a wrong one shows the server's message. */
    @Test
    public void passwordChangeChecksTheOldPassword() throws Exception {
        final Member member = Member.signIn("Pat Password");
        final Activity account = openAccount(member);
        account.findViewById(R.id.change_password).performClick();
        final Activity password = Host.followStarted(account);
        assertTrue(((ActivityShell) password).b.a(R.id.fragment) instanceof PasswordSettingsFragment);

        typePasswords(password, "not-it-1", "newsecret");
        password.findViewById(R.id.btn_save_changes).performClick();
        Host.waitFor(() -> ShadowToast.getLatestToast() != null, 5000);
        // A wrong old password leaves the screen open with the server's message in a toast, so the
        // same screen takes the second try below.
        assertEquals("Your current password isn't right. Please try again.", ShadowToast.getTextOfLatestToast());
        assertFalse(password.isFinishing());

        typePasswords(password, Member.PASSWORD, "newsecret");
        password.findViewById(R.id.btn_save_changes).performClick();
        Host.waitFor(password::isFinishing, 5000);
        // The right old password closes the screen with a confirmation toast, and the login below
        // shows the server now accepts the new password.
        assertEquals("Password saved", ShadowToast.getTextOfLatestToast());
        final EmailLoginRequest login = new EmailLoginRequest(member.email, "newsecret");
        login.execute();
        assertNotNull(login.result);
    }

    /** A photo picked from the drawer's avatar is uploaded and becomes the avatar. */
    @Test
    public void pickedPhotoBecomesTheAvatar() throws Exception {
        final Member member = Member.signIn("Ava Avatar");
        final ActivityMain main = member.home;
        main.drawerLayout.open();
        Host.waitFor(() -> main.findViewById(R.id.avatar_container) != null, 5000);
        // The avatar tap starts a gallery pick for a result. Robolectric only records that start,
        // so the test reads the recorded intent.
        main.findViewById(R.id.avatar_container).performClick();
        Host.idle();
        final Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // Handing back RESULT_OK with the red JPEG's file Uri plays the picker's answer. The app
        // uploads the file, and the avatar URL appears once that returns.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo(120, 80)));
        Host.waitFor(() -> SessionManager.getInstance().getUser().getAvatarUrl() != null, 5000);
        final String avatar = SessionManager.getInstance().getUser().getAvatarUrl();
        assertTrue(avatar, avatar.matches("http://127\\.0\\.0\\.1:\\d+/photos/\\d+\\.png"));

        // The drawer's avatar shows the picture served back from that URL.
        final ImageView image = main.findViewById(R.id.userPhoto);
        // Polling the centre pixel until it is red shows the image view now draws the picture
        // served from that URL.
        Host.waitFor(() -> isRed(centre(image)), 5000);
        Host.screenshot(main, "target/settings-avatar.png");
    }

    /**
     * Log out on the settings screen clears the session and returns to the sign-in screen; another
     * member who signs in there gets the drawer's My Brands badge the server counts for them.
     */
    @Test
    public void signOutReturnsToSignIn() throws Exception {
        final Member member = Member.signIn("Lou Logout");
        // The token is read before log-out so the stored session can be checked for it afterwards.
        final String token = Member.token();
        final Activity settings = SettingsTest.openSettings(member);
        Member.tap(settings, "Log out");

        assertFalse(SessionManager.getInstance().isAuthenticated());
        final String stored = SecurePrefs.getStoredSession();
        assertTrue(stored == null || !stored.contains(token));
        final Activity signOut = Host.followStarted(settings);
        final Activity main = Host.followStarted(signOut);
        assertTrue(main instanceof ActivityMain);
        // Robolectric only records the start ActivityMain makes, so that activity is built and set
        // up by hand, and it must host SplashFragment.
        final ActivityController<ActivityShell> signIn = Robolectric.buildActivity(ActivityShell.class,
                shadowOf(main).getNextStartedActivity()).setup();
        Host.idle();
        assertTrue(signIn.get().b.a(R.id.fragment) instanceof SplashFragment);

        final String other = Host.signUp("Oli Other");
        signIn.get().findViewById(R.id.btnSignIn).performClick();
        final Activity login = Host.followStarted(signIn.get());
        // The splash shell is paused while the login screen is in front and resumed once login
        // finishes. After the resume, its next started activity is the home screen.
        signIn.pause();
        ((EditText) login.findViewById(R.id.et_email)).setText(other);
        ((EditText) login.findViewById(R.id.et_password)).setText(Member.PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        Host.waitFor(login::isFinishing, 10000);
        signIn.resume();
        Host.idle();
        final ActivityMain home = (ActivityMain) Host.followStarted(signIn.get());
        final String count = Member.get("/api/1/feed/unseen_item_count", Member.token())
                .replaceAll(".*\"unseen_item_count\":(\\d+).*", "$1");
        home.drawerLayout.open();
        // Member.scrollTo steps each drawer list through its positions until the count is shown,
        // since the row may start off screen.
        Host.waitFor(() -> Member.scrollTo(home.findViewById(R.id.left_drawer), count) != null, 10000);
    }

    /** The colour at the middle of the view as drawn. */
    private static int centre(final ImageView view) {
        final Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        // The view is drawn into a bitmap of its own size and its middle pixel is read. A 96 by 64
        // view gives pixel (48, 32), and integer division rounds odd sizes down.
        return drawn.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    private static boolean isRed(final int pixel) {
        // The check uses ranges instead of an exact Color.RED match, which leaves room for JPEG
        // compression and re-encoding. Pure red (255, 0, 0) passes, and so does (230, 20, 10).
        return Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60;
    }

    private static Activity openAccount(final Member member) {
        final Activity settings = SettingsTest.openSettings(member);
        Member.tap(settings, "My account");
        final Activity account = Host.followStarted(settings);
        assertTrue(((ActivityShell) account).b.a(R.id.fragment) instanceof AccountInfoFragment);
        return account;
    }

    /** Taps the birthday field and sets the date in the picker it opens. */
    private static void pickBirthday(final Activity account, final int year, final int month, final int day) {
        final EditText birthday = account.findViewById(R.id.et_date_of_birth);
        final long now = SystemClock.uptimeMillis();
        // A touch down and a touch up at point (1, 1) share one time stamp, making a tap sent as
        // raw touch events rather than performClick.
        birthday.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        birthday.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        Host.idle();
        // The dialog the tap opened is read back as the latest one shown. The cast fails if some
        // other kind of dialog came up.
        final DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        // Confirming and then idling lets the picker's listener write the date into the field
        // before the caller reads it.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
    }

    private static void typePasswords(final Activity password, final String old, final String fresh) {
        ((EditText) password.findViewById(R.id.et_password_old)).setText(old);
        ((EditText) password.findViewById(R.id.et_password_new)).setText(fresh);
        ((EditText) password.findViewById(R.id.et_password_new_check)).setText(fresh);
    }

    /** A red JPEG in the gallery, as the picker hands it back. */
    private static Uri photo(final int width, final int height) throws Exception {
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // A random name in the cache dir gives each call its own file, so photos from earlier
        // calls are not overwritten.
        final File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery-" + UUID.randomUUID() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return Uri.fromFile(file);
    }
}
