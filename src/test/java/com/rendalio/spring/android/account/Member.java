package com.rendalio.spring.android.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rendalio.spring.android.ActivityMain;
import com.rendalio.spring.android.Host;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.CreditCardResponse;
import com.rendalio.spring.android.share.IntArrayStrings;
import com.spring.model.PodCreditCard;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.util.ArrayList;
import java.util.List;

/**
 * A signed-in member from the app's start: a new account made through the app's sign-up request,
 * onboarding marked done as the onboarding screens do, then signed in as LoginResponseCallback
 * does after its login request, and the home screen opened. Also finds and taps shown texts.
 */
final class Member {

    private Member() {
    }

    static ActivityMain home() throws Exception {
        signIn();
        return Host.openHome();
    }

    /** The app started, and a new member signed in. */
    static void signIn() throws Exception {
        Host.start();
        Host.signIn(Host.signUp("Ann Lee"));
    }

    /** From the home screen: the drawer's Settings row, once the settings have loaded. */
    static Activity openSettings(final ActivityMain main) {
        final Activity settings = openFromDrawer(main, "Settings");
        Host.waitFor(() -> shows(settings, "Payment methods"), 10000);
        return settings;
    }

    /** Taps the row, and returns the screen it opened once shownText shows there. */
    static Activity openRow(final Activity from, final String row, final String shownText) {
        tap(from, row);
        final Activity screen = Host.followStarted(from);
        Host.waitFor(() -> shows(screen, shownText), 10000);
        return screen;
    }

    /** From the home screen: opens the drawer and taps its row that starts with row. */
    static Activity openFromDrawer(final ActivityMain main, final String row) {
        main.drawerLayout.open();
        reveal(main, main.b.a(R.id.left_drawer).getView(), row);
        tap(main, row);
        return Host.followStarted(main);
    }

    /** Types the text into the field with that id. */
    static void type(final Activity activity, final int id, final String text) {
        final EditText field = (EditText) activity.findViewById(id);
        field.requestFocus();
        field.setText(text);
        Host.idle();
    }

    /** Hands the result that child set back to parent, which started it for a result. */
    static void returnResult(final Activity parent, final Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        Host.idle();
    }

    /** The shown TextView under root whose text starts with text, or null. */
    static TextView find(final View root, final String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                final TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean shows(final Activity activity, final String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /**
     * Scrolls the lists under root, as a finger would, until the text is shown; waits while the
     * lists are still loading.
     */
    static void reveal(final Activity activity, final View root, final String text) {
        try {
            Host.waitFor(() -> scrollTo(activity, root, text), 10000);
        } catch (final AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in " + Host.texts(activity.getWindow().getDecorView()));
        }
    }

    private static boolean scrollTo(final Activity activity, final View root, final String text) {
        final List<ListView> lists = new ArrayList<>();
        collectLists(root, lists);
        for (final ListView list : lists) {
            for (int position = 0; position < list.getCount() && !shows(activity, text); position++) {
                list.setSelection(position);
                Host.waitFor(() -> !list.isLayoutRequested(), 2000);
            }
        }
        return shows(activity, text);
    }

    private static void collectLists(final View view, final List<ListView> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ListView) {
            out.add((ListView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectLists(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Taps the shown text: the nearest clickable view around it, or else the list row it is in, as
     * a finger on that row would.
     */
    static void tap(final Activity activity, final String text) {
        final TextView found = find(activity.getWindow().getDecorView(), text);
        if (found == null) {
            throw new AssertionError("no \"" + text + "\" in " + Host.texts(activity.getWindow().getDecorView()));
        }
        View view = found;
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof ListView) {
                final ListView list = (ListView) view.getParent();
                final int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                Host.idle();
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        Host.idle();
    }

    /** The list row the view is in. */
    static View rowOf(View view) {
        while (!(view.getParent() instanceof ListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Saves a card as the card form does: a Stripe token, then the app's save request. */
    static PodCreditCard saveCard(String number) {
        final Card card = new Card(number, 12, 2039, "123");
        card.setName("Ann Lee");
        card.setAddressLine1("12 Harbor Way");
        card.setAddressCity("Portland");
        card.setAddressState("OR");
        card.setAddressZip("97209");
        final Token[] token = new Token[1];
        new Stripe(IntArrayStrings.toCharString()).createToken(card, new TokenCallback() {
            @Override
            public void onSuccess(Token made) {
                token[0] = made;
            }

            @Override
            public void onError(Exception error) {
                throw new AssertionError(error);
            }
        });
        Host.waitFor(() -> token[0] != null, 5000);
        final Card made = token[0].getCard();
        final CreditCardResponse save = new CreditCardResponse(made.getName(), made.getAddressLine1(),
                made.getAddressCity(), made.getCountry(), Integer.toString(made.getExpMonth()),
                Integer.toString(made.getExpYear()), made.getLast4(), "5035550100", made.getAddressState(),
                token[0].getId(), made.getType(), made.getAddressZip());
        save.execute();
        return save.result;
    }
}
