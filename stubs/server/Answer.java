// Stand-in server (the app's own server can't be had): one answer, its status, type and body.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;

final class Answer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final int status;
    final String contentType;
    final byte[] body;

    private Answer(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    static Answer json(JsonElement json) {
        return json(200, json);
    }

    static Answer json(int status, JsonElement json) {
        return new Answer(status, "application/json; charset=utf-8",
                GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    static Answer error(ApiError error) {
        return json(error.status, error.body());
    }

    static Answer html(String html) {
        return new Answer(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static Answer png(byte[] png) {
        return new Answer(200, "image/png", png);
    }
}
