// Stands in for ProGuard's short name of Gson's LinkedTreeMap: the map the Gson built by com.google.a.r reads JSON objects into for Map fields.
package com.google.a.b;

import java.util.LinkedHashMap;
import java.util.Map;

public class w<K, V> extends LinkedHashMap<K, V> {

   public w() {
   }

   public w(Map<? extends K, ? extends V> map) {
      super(map);
   }
}
