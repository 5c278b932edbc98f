/*
 * Sends the app's own sign-up and login requests through EventBus to the server and checks the
 * answers, including that a failed login's error reaches the user as a toast. send hands each job
 * to the bus with a Done callback, waits until the callback has received it, then returns the same
 * job for the test to read its result or error.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.rendalio.spring.android.Host;
import com.rendalio.spring.android.HostedTest;
import com.rendalio.spring.android.api.requests.EmailLoginRequest;
import com.rendalio.spring.android.api.requests.SignUpRequest;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.network.ErrorHandler;
import com.rendalio.spring.android.network.HttpJob;
import com.requests.core.ApiResponse;
import com.requests.core.EventBus;
import com.spring.model.responses.ResponseLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The server stand-in answers the app's own requests, sent through the app's bus. */
@RunWith(RobolectricTestRunner.class)
public class StandInServerTest extends HostedTest {

    /** Keeps the job that came back; a failed one goes through ErrorHandler, as the app's callbacks do. */
    static final class Done extends ErrorHandler<HttpJob> {
        /**
         * Set by onResponse; send polls it to know the answer has arrived.
         */
        ApiResponse job;

        @Override
        public void onResponse(final ApiResponse job) {
            this.job = job;
            // A null result counts as failure; handleError gets the application context, so any
            // toast it shows is recorded by ShadowToast.
            if (((ApiRequest<?>) job).result == null) {
                handleError(RuntimeEnvironment.getApplication(), (HttpJob) job);
            }
        }
    }

    private static HttpJob send(final HttpJob job) {
        final Done done = new Done();
        EventBus.getInstance().execute(job, done);
        Host.waitFor(() -> done.job != null, 10000);
        return job;
    }

    @Test
    public void emailLoginGivesTheUserAndAWrongPasswordTheServersError() {
        // send waits for the sign-up to finish, so the logins below find this user.
        send(new SignUpRequest("Ann Lee", "ann@example.com", "secret1"));

        final EmailLoginRequest login = (EmailLoginRequest) send(new EmailLoginRequest("ann@example.com", "secret1"));
        final ResponseLogin answer = login.result;
        assertEquals("ann@example.com", answer.getMe().getUser().getEmail());
        assertFalse(answer.getAuthData().getAuthenticationToken().isEmpty());

        final EmailLoginRequest wrong = (EmailLoginRequest) send(new EmailLoginRequest("ann@example.com", "nope123"));
        assertNull(wrong.result);
        assertEquals("invalid_credentials", wrong.error.getError());
        // The toast text must be the error's human message, shown by Done's call to handleError.
        assertEquals(wrong.error.getHumanMessage(), ShadowToast.getTextOfLatestToast());
    }
}
