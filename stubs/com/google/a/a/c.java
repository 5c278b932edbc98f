// Stands in for ProGuard's short name of Gson's @SerializedName; the builder com.google.a.r makes the real Gson honour it.
package com.google.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface c {

   /** The JSON name of the field. */
   String a();
}
