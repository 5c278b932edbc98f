/*
 * Checks that requests sent through EventBus reach a local HTTP server and that their callbacks
 * then run on the main looper. setUp starts a JDK HttpServer on a free port and points ApiConfig's
 * main host at it. It also installs fresh Gson and EventBus instances, so no pending work carries
 * over between tests. The handler counts hits and answers with the status and body fields, which a
 * test may change before it sends. awaitDelivery polls the paused main looper until the Recorder
 * has been handed its job.
 */
package com.rendalio.spring.android.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.GsonBuilder;
import com.rendalio.spring.android.api.requests.FeedUnseenCountRequest;
import com.rendalio.spring.android.cache.ApiConfig;
import com.rendalio.spring.android.cache.GsonHolder;
import com.requests.core.ApiResponse;
import com.requests.core.EventBus;
import com.requests.core.ResponseCallback;
import com.spring.model.responses.ResponseFeedUnseenItemCount;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Requests go through the bus to a small HTTP server on 127.0.0.1 and come back to their
 * callbacks on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestBusTest {

    private static final String PATH = "/api/1/feed/unseen_item_count";

    private HttpServer server;
    /**
     * Counts requests the server actually handled; the tag test uses it to show the second request
     * never went out.
     */
    private final AtomicInteger hits = new AtomicInteger();
    /**
     * Volatile, since the server's handler thread reads status and body after the test thread has
     * set them.
     */
    private volatile int status = 200;
    private volatile String body = "{\"unseen_item_count\":7}";

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, read back below to build mainHost; a backlog of
        // 0 takes the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(PATH, exchange -> {
            hits.incrementAndGet();
            final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length sent is the byte count of the UTF-8 body, not its character count.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // These static singletons are replaced before each test, so another host, Gson or pending
        // entry from an earlier test cannot leak in.
        GsonHolder.gson = new GsonBuilder().create();
        ApiConfig.instance = new ApiConfig(RuntimeEnvironment.getApplication());
        ApiConfig.instance.mainHost = "http://127.0.0.1:" + server.getAddress().getPort();
        EventBus.a = new EventBus();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Records the job it gets back and whether that happened on the main thread. */
    static class Recorder extends ErrorHandler<FeedUnseenCountRequest> {
        ApiResponse job;
        boolean onMainThread;

        @Override
        public void onResponse(ApiResponse job) {
            this.job = job;
            // The thread is checked inside the callback itself, because the thread the callback
            // runs on is what the test is about.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }
    }

    /** Lets the background job finish, then runs what it posted to the paused main looper. */
    private static void awaitDelivery(Recorder callback) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds; each round idles the main looper so that
        // a posted result is delivered, and the loop stops once job is set.
        for (int i = 0; i < 500 && callback.job == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void resultReachesItsCallbackOnTheMainThread() throws Exception {
        final Recorder callback = new Recorder();
        final FeedUnseenCountRequest request = new FeedUnseenCountRequest();
        EventBus.getInstance().execute(request, callback);
        // Checked before anything runs the main looper, so the callback cannot have been called
        // yet.
        assertTrue(EventBus.getInstance().isPending(callback));

        awaitDelivery(callback);

        // The callback receives the request object itself, with its result and clientException
        // filled in.
        assertSame(request, callback.job);
        assertTrue(callback.onMainThread);
        assertNull(request.clientException);
        assertEquals(7, ((ResponseFeedUnseenItemCount) request.result).getUnseenItemCount());
        assertFalse(EventBus.getInstance().isPending(callback));
    }

    @Test
    public void errorStatusReachesErrorHandlerWithTheServersMessage() throws Exception {
        status = 422;
        body = "{\"message\":\"invalid\",\"human_message\":\"That did not work.\",\"error\":\"invalid\"}";
        final Application context = RuntimeEnvironment.getApplication();
        final Recorder callback = new Recorder() {
            @Override
            public void onResponse(ApiResponse job) {
                super.onResponse(job);
                // Only a request with no parsed result goes to handleError, whose toast must carry
                // the body's human_message.
                if (((FeedUnseenCountRequest) job).result == null) {
                    handleError(context, (FeedUnseenCountRequest) job);
                }
            }
        };
        EventBus.getInstance().execute(new FeedUnseenCountRequest(), callback);

        awaitDelivery(callback);

        assertTrue(callback.onMainThread);
        assertEquals("That did not work.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondSubmitUnderAPendingTagIsNotSent() throws Exception {
        final Recorder first = new Recorder();
        final Recorder second = new Recorder();
        final FeedUnseenCountRequest one = new FeedUnseenCountRequest();
        final FeedUnseenCountRequest two = new FeedUnseenCountRequest();
        // With a shared tag, the second execute must be dropped while the first is still pending.
        one.tag = two.tag = "unseen_item_count";

        EventBus.getInstance().execute(one, first);
        EventBus.getInstance().execute(two, second);
        assertTrue(EventBus.getInstance().isPending("unseen_item_count"));

        awaitDelivery(first);
        // The extra wait gives a second request, if one were sent, time to reach the server and be
        // delivered before hits and second.job are checked.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(one, first.job);
        assertNull(second.job);
        assertEquals(1, hits.get());
        assertFalse(EventBus.getInstance().isPending("unseen_item_count"));
    }
}
