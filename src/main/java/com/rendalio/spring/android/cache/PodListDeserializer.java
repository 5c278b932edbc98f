package com.rendalio.spring.android.cache;

import com.google.a.u;
import com.google.a.v;
import com.google.a.w;
import com.spring.model.Pod;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class PodListDeserializer implements v<List<Pod>> {
   @Override
   public List<Pod> deserialize(w jsonElement, Type type,
                                          u jsonDeserializationContext) {
      List<Pod> pods = new ArrayList<Pod>();

      for (w element : jsonElement.h()) {
         String podType = "";


            // Pods without "type" but with "product" are read from the nested product object. An
            // element with neither keeps the initial podType.
            if (element.g().a("type") != null) {
               podType = element.g().a("type").b();
            }

            else if (element.g().a("product") != null) {
               // The element is replaced, so the nested object is deserialized instead of its
               // wrapper.
               element = element.g().a("product");
               podType = element.g().a("type").b();
            }

         Class podClass = PodRegistry.getInstance().getPodClass(podType);

         // Types the registry doesn't map are skipped. PodDeserializer keeps them as
         // PodUnsupported instead.
         if (podClass != null) {
            pods.add(jsonDeserializationContext.a(element, podClass));
         }
      }

      return pods;
   }

}
