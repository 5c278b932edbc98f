// Stands in for Gson's JsonArray (the code never names it; short name picked here), wrapping the real one.
package com.google.a;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.Iterator;

public final class t extends w implements Iterable<w> {

   t(JsonArray array) {
      super(array);
   }

   @Override
   public Iterator<w> iterator() {
      final Iterator<JsonElement> items = ((JsonArray) e).iterator();
      return new Iterator<w>() {
         @Override
         public boolean hasNext() {
            return items.hasNext();
         }

         @Override
         public w next() {
            return new w(items.next());
         }
      };
   }
}
