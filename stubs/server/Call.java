// Stand-in server (the app's own server can't be had): one request as HttpJob sends it. GET and
// DELETE params come in the query string, POST/PUT/PATCH params in a form body; PUT and PATCH also
// carry X-HTTP-Method-Override; auth is "Authorization: Basic base64(authentication_token)".
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

final class Call {

    final Seed seed;
    final State state;
    final String method;
    final String path;
    final Map<String, String> params = new HashMap<>();
    final Map<String, String> vars = new HashMap<>();
    /** The body of a request that is not a form, such as an uploaded image; else empty. */
    final byte[] body;
    private final String host;
    private final String authorization;

    Call(StandInServer server, HttpExchange exchange) throws IOException {
        this.seed = server.seed;
        this.state = server.state;
        String override = exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override");
        String requestMethod = exchange.getRequestMethod().toUpperCase();
        this.method = "POST".equals(requestMethod) && override != null
                ? override.trim().toUpperCase() : requestMethod;
        this.path = exchange.getRequestURI().getPath();
        this.host = exchange.getRequestHeaders().getFirst("Host");
        this.authorization = exchange.getRequestHeaders().getFirst("Authorization");

        readForm(exchange.getRequestURI().getRawQuery());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] raw = new byte[0];
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            try (InputStream in = exchange.getRequestBody()) {
                readForm(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } else if (contentType != null) {
            try (InputStream in = exchange.getRequestBody()) {
                raw = in.readAllBytes();
            }
        }
        this.body = raw;
    }

    private void readForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (!key.isEmpty()) {
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
    }

    /** The param, or null when it is absent or empty. */
    String param(String name) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? null : value;
    }

    String required(String name) {
        String value = param(name);
        if (value == null) {
            throw ApiError.badRequest("missing_param", "Missing parameter: " + name,
                    "Please fill in all the fields.");
        }
        return value;
    }

    int intParam(String name, int fallback) {
        String value = param(name);
        if (value == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("bad_param", "Not a number: " + name + "=" + value,
                    "Something went wrong, please try again.");
        }
    }

    /** The signed-in user named by the Basic auth token, or null. */
    Account userOrNull() {
        if (authorization == null || !authorization.trim().startsWith("Basic ")) {
            return null;
        }
        try {
            // Base64.DEFAULT on the app side may add a line break; the token itself is never
            // prefixed with "user:".
            String token = new String(Base64.getMimeDecoder().decode(authorization.trim().substring(6).trim()),
                    StandardCharsets.UTF_8).trim();
            return state.byToken(token);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    Account user() {
        Account account = userOrNull();
        if (account == null) {
            throw new ApiError(401, "unauthorized", "Missing or unknown authentication token",
                    "Please log in again.");
        }
        return account;
    }

    /** An absolute URL on this server for a path such as /images/products/101-1.png. */
    String url(String path) {
        return "http://" + (host != null ? host : "127.0.0.1:" + StandInServer.DEFAULT_PORT) + path;
    }
}
