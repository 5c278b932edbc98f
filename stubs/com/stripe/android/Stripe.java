// Stands in for stripe-android Stripe: checks the card locally and answers on the main thread with a "tok_" token or the error.
package com.stripe.android;

import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class Stripe {

    private static final AtomicInteger issued = new AtomicInteger();

    private final String publishableKey;

    public Stripe(String publishableKey) {
        this.publishableKey = publishableKey;
    }

    public void createToken(final Card card, final TokenCallback callback) {
        final Exception error;
        final Token token;
        if (!card.validateNumber()) {
            error = new Exception("Your card's number is invalid.");
        } else if (!card.validateExpiryDate()) {
            error = new Exception("Your card's expiration date is invalid.");
        } else if (!card.validateCVC()) {
            error = new Exception("Your card's security code is invalid.");
        } else {
            error = null;
        }
        // Unlike stripe-android, which gets the token from Stripe's API, this stub never contacts
        // the network: the id is hashed locally from key, card details and a counter.
        if (error == null) {
            String seed = publishableKey + "|" + card.getLast4() + "|" + card.getExpMonth() + "/" + card.getExpYear()
                    + "|" + issued.incrementAndGet();
            token = new Token("tok_" + UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").substring(0, 24), card);
        } else {
            token = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess(token);
                } else {
                    callback.onError(error);
                }
            }
        });
    }
}
