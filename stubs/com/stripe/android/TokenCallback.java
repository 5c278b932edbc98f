// Stands in for the stripe-android TokenCallback.
package com.stripe.android;

import com.stripe.android.model.Token;

public abstract class TokenCallback {

    public abstract void onSuccess(Token token);

    public abstract void onError(Exception error);
}
