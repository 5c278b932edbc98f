// Stands in for ProGuard's short name of Gson's FieldAttributes: the field an exclusion strategy (b_2) is asked about.
package com.google.a;

import java.lang.reflect.Field;

public final class c_2 {

   public final Field a;

   public c_2(Field field) {
      a = field;
   }
}
