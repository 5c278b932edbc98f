package com.rendalio.spring.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rendalio.spring.android.cache.GsonHolder;

/**
 * Connects the device's Google account for SplashFragment (request code 102): GetAuthTokenTask
 * fetches a token for the account, asking for consent under request code 104 when needed. The
 * result is RESULT_OK with KEY_GPLUS_RESULT (the profile JSON), KEY_EMAIL, KEY_NAME and
 * KEY_ACCESS_TOKEN, or RESULT_CANCELED without an account or token. Started through b(Context)
 * after a logout, it opens ActivityMain instead, which shows the sign-in screen.
 */
public class ActivityGooglePlusConnect extends Activity {

    private static final String KEY_SIGN_OUT = "KEY_SIGN_OUT";

    /** Set by GetAuthTokenTask while a token is being fetched. */
    volatile boolean fetchingToken;

    /** The fetched token, null on failure. */
    String authToken;

    String accountEmail;

    public static Intent createIntent(final Context context) {
        return new Intent(context, ActivityGooglePlusConnect.class);
    }

    /**
     * The intent that ends a sign-out. A context that is not an activity needs a new task to start
     * it.
     */
    public static Intent b(final Context context) {
        final Intent intent = createIntent(context);
        intent.putExtra(KEY_SIGN_OUT, true);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(KEY_SIGN_OUT, false)) {
            // The screens of the signed-out session are dropped with their task.
            final Intent main = new Intent(this, ActivityMain.class);
            main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(main);
            finish();
            return;
        }
        accountEmail = com.google.android.gms.auth.b_2.accountEmail();
        if (accountEmail == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        fetchToken();
    }

    private void fetchToken() {
        new GetAuthTokenTask(this).execute(accountEmail);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 104 is the consent screen started by GetAuthTokenTask; once granted the token is fetched
        // again.
        if (requestCode == 104) {
            if (resultCode == RESULT_OK) {
                fetchToken();
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    static void onTokenFetched(final ActivityGooglePlusConnect connect) {
        if (connect.authToken == null) {
            connect.setResult(RESULT_CANCELED);
            connect.finish();
            return;
        }
        final GooglePlusProfile profile = new GooglePlusProfile();
        profile.email = connect.accountEmail;
        profile.name = com.google.android.gms.auth.b_2.accountName();
        final Intent data = new Intent();
        data.putExtra("KEY_GPLUS_RESULT", GsonHolder.gson.toJson(profile));
        data.putExtra("KEY_EMAIL", profile.email);
        data.putExtra("KEY_NAME", profile.name);
        data.putExtra("KEY_ACCESS_TOKEN", connect.authToken);
        connect.setResult(RESULT_OK, data);
        connect.finish();
    }
}
