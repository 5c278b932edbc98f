// Stand-in server (the app's own server can't be had): an error answer, a 4xx status with
// {"message","human_message","error"} as ErrorHandler parses it into ResponseError.
package server;

import com.google.gson.JsonObject;

final class ApiError extends RuntimeException {

    final int status;
    final String error;
    final String humanMessage;

    ApiError(int status, String error, String message, String humanMessage) {
        super(message);
        this.status = status;
        this.error = error;
        this.humanMessage = humanMessage;
    }

    static ApiError badRequest(String error, String message, String humanMessage) {
        return new ApiError(400, error, message, humanMessage);
    }

    static ApiError notFound(String message) {
        return new ApiError(404, "not_found", message, "We couldn't find that.");
    }

    JsonObject body() {
        JsonObject body = new JsonObject();
        body.addProperty("message", getMessage());
        body.addProperty("human_message", humanMessage);
        body.addProperty("error", error);
        return body;
    }
}
