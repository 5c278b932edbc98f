package com.rendalio.spring.android.cache;

import com.google.a.u;
import com.google.a.v;
import com.google.a.w;
import com.spring.model.Pod;
import com.spring.model.PodUnsupported;

import java.lang.reflect.Type;

public final class  PodDeserializer  implements v<Pod> {

   @Override
   public Pod deserialize(w json, final Type typeOf, u context) {

      String podType = json.g().a("type").b();
      Class podClass = PodRegistry.getInstance().getPodClass(podType);

      Pod pod;
      // An unmapped type gives a PodUnsupported that keeps the type string, instead of failing or
      // returning null.
      if (podClass == null) {

         PodUnsupported unknown = new PodUnsupported();
         unknown.setOriginalType(podType);
         pod = unknown;
      }
      else {
         pod = (Pod) context.a(json, podClass);
      }

      return pod;
   }
}
