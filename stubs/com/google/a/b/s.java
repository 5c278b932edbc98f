// Stands in for ProGuard's short name of Gson's Excluder: its serialization exclusion strategies (f), which the builder com.google.a.r hands on to the real Gson.
package com.google.a.b;

import com.google.a.b_2;

import java.util.ArrayList;
import java.util.List;

public final class s {

   /** The exclusion strategies. */
   public List<b_2> f = new ArrayList<b_2>();

   /** A copy that shares this one's strategy list, as a field-by-field clone would. */
   public final s a() {
      final s copy = new s();
      copy.f = f;
      return copy;
   }
}
