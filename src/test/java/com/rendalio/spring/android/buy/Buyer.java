/*
 * Test helpers that bring the app to a signed-in home screen and find a product card on it. home
 * starts the Host, signs up a new account, and can save an address and a Stripe-tokenized card
 * through the app's own requests. It then signs in with the same email and opens the home screen.
 * productCard waits for a visible list that holds a PodProduct row, scrolls to the first such row
 * and forces a layout so that the row's view exists. listWith is the depth-first search that
 * productCard and other tests use to find such a list.
 */
package com.rendalio.spring.android.buy;

import static com.rendalio.spring.android.Host.find;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rendalio.spring.android.ActivityMain;
import com.rendalio.spring.android.Host;
import com.rendalio.spring.android.api.requests.AddressRequest;
import com.rendalio.spring.android.api.requests.CreditCardResponse;
import com.rendalio.spring.android.share.IntArrayStrings;
import com.spring.model.PodProduct;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.util.ArrayList;
import java.util.List;

/**
 * A signed-in buyer from the app's start: an account made through the app's sign-up request,
 * onboarding marked done as its screens do, optionally an address and a card saved through the
 * app's own requests (the card tokenized by the Stripe stand-in), then signed in as
 * LoginResponseCallback does, and the home screen opened.
 */
final class Buyer {

    /**
     * The class has only static helpers, and the private constructor keeps it from being
     * instantiated.
     */
    private Buyer() {
    }

    /**
     * Returns the main activity showing the home screen. withAddressAndCard decides whether the
     * account also gets an address and a saved card before sign-in.
     */
    static ActivityMain home(final boolean withAddressAndCard) throws Exception {
        Host.start();
        // signUp returns the new account's email, and the final signIn reuses it so that both
        // steps act on the same account.
        final String email = Host.signUp("Buyer");
        if (withAddressAndCard) {
            // The address is saved through the app's request, and its result is not checked here,
            // unlike the card's below.
            new AddressRequest("1 Main St", "Springfield", "Ann Buyer", "5551234567", "IL", "62701").execute();
            // The expiry month 12 and year 2030 are passed again as the strings "12" and "2030" to
            // the save request below, so the two places must change together.
            final Card card = new Card("4242424242424242", 12, 2030, "123");
            card.setName("Ann Buyer");
            card.setAddressLine1("1 Main St");
            card.setAddressCity("Springfield");
            card.setAddressState("IL");
            card.setAddressZip("62701");
            // The callback can only write to effectively final locals, so a list serves as the
            // holder that the wait below polls for the token.
            final List<Token> tokens = new ArrayList<>();
            // Tokenizes the card with the Stripe SDK, keyed by the string that IntArrayStrings
            // builds. onSuccess records the token and onError turns the error into a test failure.
            new Stripe(IntArrayStrings.toCharString()).createToken(card, new TokenCallback() {
                @Override
                public void onSuccess(Token token) {
                    tokens.add(token);
                }

                @Override
                public void onError(Exception error) {
                    throw new AssertionError(error);
                }
            });
            // Waits, with a limit of 5000, until the callback has stored a token, because
            // tokens.get(0) below relies on the list being non-empty.
            Host.waitFor(() -> !tokens.isEmpty(), 5000);
            // The saved fields are read from the token's card rather than the local Card, so the
            // server gets what the tokenizer returned, including last4 and type.
            final Card tokenized = tokens.get(0).getCard();
            // The two literals are the expiry strings and the same phone number given to the
            // address request. The token id links the saved card to the Stripe token.
            final CreditCardResponse saveCard = new CreditCardResponse(tokenized.getName(), tokenized.getAddressLine1(), tokenized.getAddressCity(),
                    tokenized.getCountry(), "12", "2030", tokenized.getLast4(), "5551234567", tokenized.getAddressState(),
                    tokens.get(0).getId(), tokenized.getType(), tokenized.getAddressZip());
            saveCard.execute();
            // A null result means the save failed. The cast reaches HttpJob's response so that the
            // server's error body appears in the failure message.
            if (saveCard.result == null) {
                throw new AssertionError("card not saved: " + ((com.rendalio.spring.android.network.HttpJob) saveCard).response.errorBody);
            }
        }

        // Sign-in comes only after the optional saves. The returned activity is the home screen
        // that openHome opens.
        Host.signIn(email);
        return Host.openHome();
    }

    /**
     * Scrolls the first shown list holding a product card (a PodProduct row) to it, and returns the
     * card's row view.
     */
    static View productCard(final Activity activity) {
        // Waits up to 8000 for a visible list that holds a product row, since the list may not be
        // filled yet. The search is repeated afterwards because the lambda's result is not kept.
        Host.waitFor(() -> listWith(activity.getWindow().getDecorView(), PodProduct.class) != null, 8000);
        final ListView list = listWith(activity.getWindow().getDecorView(), PodProduct.class);
        // Scans adapter positions, not child views, for the first PodProduct, so other row types
        // before it are skipped.
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof PodProduct) {
                // setSelection only requests a new layout. Measuring and laying out at the list's
                // current size, then idling, runs that layout now so that the row's child view
                // exists.
                list.setSelection(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                Host.idle();
                // Child views are indexed from the first visible position. For example, if the
                // list now starts at position 3 and the card is at 5, getChildAt(2) is the card.
                final int first = list.getFirstVisiblePosition();
                return list.getChildAt(i - first);
            }
        }
        // Reached only if the list found by the wait no longer holds a PodProduct when scanned
        // again.
        throw new AssertionError("no product card");
    }

    /**
     * Depth-first search from root for a ListView whose adapter holds at least one item of the
     * given type, returning the first match in child order or null. A view that isn't VISIBLE is
     * skipped together with its whole subtree.
     */
    static ListView listWith(final View root, final Class<?> type) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only a list on screen: the pager lays its neighbour pages out beside it.
        if (root instanceof ListView && root.getGlobalVisibleRect(new android.graphics.Rect())) {
            final ListView list = (ListView) root;
            // Every adapter position is checked, not just the rows on screen, so a list whose
            // matching item is further down still counts.
            for (int i = 0; i < list.getCount(); i++) {
                if (type.isInstance(list.getItemAtPosition(i))) {
                    return list;
                }
            }
        }
        // A ListView is also a ViewGroup, so a list without a matching item, or one off screen,
        // still has its child views searched.
        if (root instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                final ListView found = listWith(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
