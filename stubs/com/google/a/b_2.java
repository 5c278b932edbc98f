// Stands in for ProGuard's short name of Gson's ExclusionStrategy (field check only); com.google.a.r hands it on to the real Gson.
package com.google.a;

public interface b_2 {

   /** True to leave the field out of JSON, both ways. */
   boolean a(c_2 field);
}
