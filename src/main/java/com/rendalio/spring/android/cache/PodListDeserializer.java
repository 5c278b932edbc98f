/*
 * Builds a list of pods from a JSON array, looking up each element's class in PodRegistry and
 * skipping elements whose type has no class there.
 */
package com.rendalio.spring.android.cache;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.spring.model.Pod;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class PodListDeserializer implements JsonDeserializer<List<Pod>> {
   @Override
   public List<Pod> deserialize(JsonElement jsonElement, Type type,
                                          JsonDeserializationContext jsonDeserializationContext) {
      List<Pod> pods = new ArrayList<Pod>();

      for (JsonElement element : jsonElement.getAsJsonArray()) {
         String podType = "";


            // An element with no type but with a product object is replaced by that object, so the
            // product's own type and fields are used. With neither, podType stays empty, and the
            // element is kept only if getPodClass returns a class for the empty string.
            if (element.getAsJsonObject().get("type") != null) {
               podType = element.getAsJsonObject().get("type").getAsString();
            }

            else if (element.getAsJsonObject().get("product") != null) {
               element = element.getAsJsonObject().get("product");
               podType = element.getAsJsonObject().get("type").getAsString();
            }

         Class podClass = PodRegistry.getInstance().getPodClass(podType);

         // Unlike PodDeserializer, an unknown type is skipped here rather than turned into a
         // PodUnsupported.
         if (podClass != null) {
            pods.add(jsonDeserializationContext.deserialize(element, podClass));
         }
      }

      return pods;
   }

}
