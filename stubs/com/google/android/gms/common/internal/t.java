// Stands in for Play services ClientSettings: the account and scopes a client works for.
package com.google.android.gms.common.internal;

import android.accounts.Account;

import java.util.Set;

public final class t {

    private final Account account;
    /** The scopes. */
    public final Set<String> c;

    public t(Account account, Set<String> scopes) {
        this.account = account;
        this.c = scopes;
    }

    /** getAccount. */
    public Account b() {
        return account;
    }
}
