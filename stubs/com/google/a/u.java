// Stands in for ProGuard's short name of Gson's JsonDeserializationContext, handing on to the real one.
package com.google.a;

import com.google.gson.JsonDeserializationContext;

import java.lang.reflect.Type;

public final class u {

   private final JsonDeserializationContext context;

   u(JsonDeserializationContext context) {
      this.context = context;
   }

   /** deserialize: json read as typeOfT by the same Gson. */
   public <T> T a(w json, Type typeOfT) {
      return context.deserialize(json.e, typeOfT);
   }
}
