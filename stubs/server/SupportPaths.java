// Stand-in server (the app's own server can't be had): the web pages the settings screen links to
// (WebViewFragment, LinkSpan), the device push registrations (RegistrationRequest) and the debug
// paths of the API test screen (SimpleTestRequest, BasicTestRequest), which answer the path
// segments they were asked for.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

final class SupportPaths {

    private SupportPaths() {}

    static void register(StandInServer server) {
        server.add("GET", "/pages/{name}", SupportPaths::page);
        server.add("POST", "/api/1/users/me/push_registrations", SupportPaths::addRegistration);
        server.add("GET", "/api/1/users/me/push_registrations", SupportPaths::registrations);
        server.add("GET", "/api/1/tests/simple", SupportPaths::simpleTest);
        server.add("GET", "/api/1/tests/basic", SupportPaths::basicTest);
    }

    /** GET /pages/{name}: a seed page as an HTML document. */
    static Answer page(Call call) {
        JsonObject page = call.seed.page(call.vars.get("name"));
        if (page == null) {
            throw ApiError.notFound("No such page: " + call.vars.get("name"));
        }
        return Answer.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + page.get("title").getAsString() + "</title></head><body>"
                + page.get("html").getAsString() + "</body></html>");
    }

    /**
     * POST /api/1/users/me/push_registrations: device_id, registration_id. Keeps the device's
     * latest registration id for the user.
     */
    static Answer addRegistration(Call call) {
        Account account = call.user();
        String deviceId = call.required("device_id");
        String registrationId = call.required("registration_id");
        account.pushRegistrations.put(deviceId, registrationId);
        return Answer.json(registration(deviceId, registrationId));
    }

    /** GET /api/1/users/me/push_registrations: the user's devices and their registration ids. */
    static Answer registrations(Call call) {
        Account account = call.user();
        JsonArray data = new JsonArray();
        for (Map.Entry<String, String> entry : account.pushRegistrations.entrySet()) {
            data.add(registration(entry.getKey(), entry.getValue()));
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return Answer.json(answer);
    }

    /** GET /api/1/tests/simple: needs no sign-in. */
    static Answer simpleTest(Call call) {
        return Answer.json(segments(call));
    }

    /** GET /api/1/tests/basic: needs the Basic auth of a signed-in user. */
    static Answer basicTest(Call call) {
        call.user();
        return Answer.json(segments(call));
    }

    private static JsonArray segments(Call call) {
        JsonArray segments = new JsonArray();
        for (String segment : call.path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return segments;
    }

    private static JsonObject registration(String deviceId, String registrationId) {
        JsonObject registration = new JsonObject();
        registration.addProperty("device_id", deviceId);
        registration.addProperty("registration_id", registrationId);
        return registration;
    }
}
