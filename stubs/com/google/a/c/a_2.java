// Stands in for ProGuard's short name of Gson's TypeToken (the real one refuses indirect subclasses such as cache/PodType).
package com.google.a.c;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class a_2<T> {

   private final Type type;

   /** The subclass names T in its extends clause. */
   protected a_2() {
      type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
   }

   public final Type getType() {
      return type;
   }
}
