/*
 * Supplies a fixed int from a() and builds the client object that the other a() returns. The
 * factory takes the options argument as an f, or uses a new f when none is given. It turns that
 * f's b collection into a String array for a PlusSession. The session also gets the account name
 * from the client settings, the context's package name twice and an empty PlusCommonExtras. The
 * finished session and both callbacks go to the g constructor in the internal package.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.c.kw;
import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.r;
import com.google.android.gms.common.internal.t;
import com.google.android.gms.plus.internal.PlusCommonExtras;
import com.google.android.gms.plus.internal.PlusSession;

final class e extends com.google.android.gms.common.api.f
{
    @Override
    public final int a()
    {
        return 2;
    }

    @Override
    public final com.google.android.gms.common.api.g a(Context context, Looper looper, t clientSettings, Object options, q connectionCallbacks, r connectionFailedListener)
    {
        // A non-null options object that is not an f fails this cast with ClassCastException, so
        // callers must pass an f or null.
        f passedOptions = ((f) options);
        f plusOptions;
        if (passedOptions == null) {
            plusOptions = new f((byte) 0);
        } else {
            plusOptions = passedOptions;
        }
        String packageName = context.getPackageName();
        // The application name is filled from the package name too, so both session fields hold
        // the same string.
        String applicationName = context.getPackageName();
        PlusCommonExtras extras = new PlusCommonExtras();
        return new com.google.android.gms.plus.internal.g(context, looper, clientSettings,
                new PlusSession(clientSettings.b().name, kw.a(clientSettings.c), plusOptions.b.toArray(new String[0]), new String[0],
                        packageName, applicationName, extras), connectionCallbacks, connectionFailedListener);
    }
}
