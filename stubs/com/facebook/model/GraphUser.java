// Stands in for the Facebook SDK GraphUser: the profile of the signed-in account (id derived from its email).
package com.facebook.model;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphUser {

    private final JSONObject json = new JSONObject();

    public GraphUser(String email, String name) {
        if (name == null) {
            name = email;
        }
        // The id is built from the email's hash, unlike the SDK, where the Graph API returns the
        // account's own id.
        String id = String.valueOf(100000000000000L + (email.toLowerCase().hashCode() & 0x7fffffffL));
        int space = name.indexOf(' ');
        try {
            json.put("id", id);
            json.put("name", name);
            json.put("first_name", space < 0 ? name : name.substring(0, space));
            json.put("last_name", space < 0 ? "" : name.substring(space + 1));
            json.put("email", email);
            json.put("username", email.substring(0, Math.max(0, email.indexOf('@'))));
            json.put("link", "https://www.facebook.com/" + id);
            // Always true here, whatever the account.
            json.put("verified", true);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getId() {
        return json.optString("id");
    }

    public String getName() {
        return json.optString("name");
    }

    public String getFirstName() {
        return json.optString("first_name");
    }

    public String getLastName() {
        return json.optString("last_name");
    }

    public String getUsername() {
        return json.optString("username");
    }

    public Object getProperty(String key) {
        return json.opt(key);
    }

    public JSONObject getInnerJSONObject() {
        return json;
    }
}
