// Stands in for Play services PlusSession: the account, scopes and app a Plus client works for.
package com.google.android.gms.plus.internal;

public final class PlusSession {

    public final String accountName;
    public final String[] scopes;
    public final String[] visibleActions;
    public final String[] requiredFeatures;
    public final String packageName;
    public final String applicationName;
    public final PlusCommonExtras extras;

    public PlusSession(String accountName, String[] scopes, String[] visibleActions, String[] requiredFeatures,
            String packageName, String applicationName, PlusCommonExtras extras) {
        this.accountName = accountName;
        this.scopes = scopes;
        this.visibleActions = visibleActions;
        this.requiredFeatures = requiredFeatures;
        this.packageName = packageName;
        this.applicationName = applicationName;
        this.extras = extras;
    }
}
