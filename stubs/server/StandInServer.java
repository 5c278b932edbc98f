// Stand-in for the app's server, which can't be had: a small HTTP server on 127.0.0.1 at the port
// of R.string.main_host, started in-process by tests and Start. Answers are computed from
// seed.json and the state that requests make; each area's paths are registered by its *Paths class.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {

    /** The port of main_host in src/main/res/values/strings.xml. */
    public static final int DEFAULT_PORT = 8089;

    interface Handler {
        Answer handle(Call call);
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.handler = handler;
        }

        /** Fills call.vars from the {name} segments when the path matches. */
        boolean matches(String path, Call call) {
            String[] parts = path.split("/");
            if (parts.length != segments.length) {
                return false;
            }
            for (int i = 0; i < parts.length; i++) {
                boolean isVar = segments[i].startsWith("{") && segments[i].endsWith("}");
                if (isVar ? parts[i].isEmpty() : !segments[i].equals(parts[i])) {
                    return false;
                }
            }
            if (call != null) {
                for (int i = 0; i < parts.length; i++) {
                    if (segments[i].startsWith("{")) {
                        call.vars.put(segments[i].substring(1, segments[i].length() - 1), parts[i]);
                    }
                }
            }
            return true;
        }
    }

    private static StandInServer running;

    final Seed seed;
    final State state = new State();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    private final ExecutorService pool;

    public static void start() {
        start(DEFAULT_PORT);
    }

    /** Starts the server once; later calls while it runs do nothing. */
    public static synchronized void start(int port) {
        if (running == null) {
            running = new StandInServer(port);
        }
    }

    /** Stops the server and drops its state; a later start begins afresh. */
    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.pool.shutdownNow();
            running = null;
        }
    }

    private StandInServer(int port) {
        seed = Seed.load();
        UserPaths.register(this);
        ShopPaths.register(this);
        DrawerPaths.register(this);
        FeedPaths.register(this);
        Images.register(this);
        ProductPaths.register(this);
        CartPaths.register(this);
        BrowsePaths.register(this);
        PaymentPaths.register(this);
        OrderPaths.register(this);
        BrandPaths.register(this);
        OnboardingPaths.register(this);
        AccountPaths.register(this);
        SupportPaths.register(this);
        pool = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        });
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            pool.shutdownNow();
            throw new UncheckedIOException(e);
        }
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    void add(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            answer = dispatch(new Call(this, exchange));
        } catch (ApiError e) {
            answer = Answer.error(e);
        } catch (RuntimeException e) {
            answer = Answer.error(new ApiError(500, "server_error", String.valueOf(e),
                    "Something went wrong, please try again."));
        }
        exchange.getResponseHeaders().set("Content-Type", answer.contentType);
        // -1 sends no body; 0 would mean a chunked one.
        exchange.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer.body);
        }
    }

    private Answer dispatch(Call call) {
        boolean pathKnown = false;
        for (Route route : routes) {
            if (route.matches(call.path, null)) {
                pathKnown = true;
                if (route.method.equals(call.method)) {
                    route.matches(call.path, call);
                    synchronized (state) {
                        return route.handler.handle(call);
                    }
                }
            }
        }
        if (pathKnown) {
            throw new ApiError(405, "method_not_allowed", call.method + " " + call.path + " is not allowed",
                    "Something went wrong, please try again.");
        }
        throw ApiError.notFound("No such path: " + call.path);
    }
}
