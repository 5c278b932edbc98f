// Stands in for Gson's JsonObject (the code never names it; short name picked here), wrapping the real one.
package com.google.a;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class z extends w {

   z(JsonObject object) {
      super(object);
   }

   /** get: the member with that name, null when there is none. */
   public w a(String name) {
      final JsonElement member = ((JsonObject) e).get(name);
      return member == null ? null : new w(member);
   }
}
