// Stands in for ProGuard's short name of Gson's JsonElement, wrapping the real one.
package com.google.a;

import com.google.gson.JsonElement;

public class w {

   final JsonElement e;

   w(JsonElement element) {
      e = element;
   }

   /** getAsJsonObject */
   public z g() {
      return new z(e.getAsJsonObject());
   }

   /** getAsJsonArray */
   public t h() {
      return new t(e.getAsJsonArray());
   }

   /** getAsString */
   public String b() {
      return e.getAsString();
   }
}
