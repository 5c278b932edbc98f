package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Issue 9: the stand-in server starts in-process and answers a login sent the way
 * EmailLoginRequest sends it (POST form body email, password plus width, height, versionTag).
 */
public class StandInServerLoginTest {

    private static final String HOST = "http://127.0.0.1:" + StandInServer.DEFAULT_PORT;

    @BeforeClass
    public static void startServer() {
        StandInServer.start(StandInServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void loginGivesTheUserAndAWrongPasswordItsError() throws Exception {
        assertEquals(200, call("POST", "/api/1/users/signup",
                "name=Ann+Lee&email=ann%40example.com&password=secret1", null).get("status").getAsInt());

        JsonObject login = call("POST", "/api/1/users/login",
                form("ann@example.com", "secret1"), null);
        String token = login.getAsJsonObject("auth_data").get("authentication_token").getAsString();
        assertEquals("ann@example.com", login.getAsJsonObject("me").getAsJsonObject("user").get("email").getAsString());
        JsonObject me = call("GET", "/api/1/users/me", null, token);
        assertEquals("Ann Lee", me.getAsJsonObject("data").getAsJsonObject("user").get("full_name").getAsString());

        JsonObject wrong = call("POST", "/api/1/users/login", form("ann@example.com", "wrong!!"), null);
        assertEquals(400, wrong.get("status").getAsInt());
        assertEquals("invalid_credentials", wrong.get("error").getAsString());
        assertNotNull(wrong.get("human_message"));
    }

    private static String form(String email, String password) throws Exception {
        return "password=" + URLEncoder.encode(password, "utf-8") + "&width=1080&versionTag=20160310"
                + "&email=" + URLEncoder.encode(email, "utf-8") + "&height=1920";
    }

    /** The JSON answer; for errors, the error body with the HTTP status added as "status". */
    private static JsonObject call(String method, String path, String form, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(HOST + path).openConnection();
        connection.setRequestProperty("User-Agent", "spring-android");
        connection.setRequestProperty("Accept", "application/json");
        if (token != null) {
            connection.setRequestProperty("Authorization",
                    "Basic " + Base64.getEncoder().encodeToString(token.getBytes(StandardCharsets.UTF_8)));
        }
        if ("POST".equals(method)) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream())) {
                writer.write(form);
            }
        }
        int status = connection.getResponseCode();
        try (InputStream in = status < 300 ? connection.getInputStream() : connection.getErrorStream()) {
            JsonObject json = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject();
            if (status >= 300) {
                json.addProperty("status", status);
            }
            return json;
        }
    }
}
