// Stands in for HitBuilders.ScreenViewBuilder.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class n {

    /** build. */
    public Map<String, String> a() {
        Map<String, String> hit = new HashMap<String, String>();
        hit.put("&t", "screenview");
        return hit;
    }
}
