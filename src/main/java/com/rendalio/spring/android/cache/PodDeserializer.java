/*
 * Maps one JSON pod object to the Pod subclass that PodRegistry returns for its type string, and
 * Gson parses the fields. Unknown types are not dropped: they become a PodUnsupported that keeps
 * only the type string.
 */
package com.rendalio.spring.android.cache;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.spring.model.Pod;
import com.spring.model.PodUnsupported;

import java.lang.reflect.Type;

public final class  PodDeserializer  implements JsonDeserializer<Pod> {

   @Override
   public Pod deserialize(JsonElement json, final Type typeOf, JsonDeserializationContext context) {

      // A missing type member throws here instead of producing a PodUnsupported.
      String podType = json.getAsJsonObject().get("type").getAsString();
      Class podClass = PodRegistry.getInstance().getPodClass(podType);

      Pod pod;
      if (podClass == null) {

         PodUnsupported unknown = new PodUnsupported();
         unknown.setOriginalType(podType);
         pod = unknown;
      }
      else {
         pod = (Pod) context.deserialize(json, podClass);
      }

      return pod;
   }
}
