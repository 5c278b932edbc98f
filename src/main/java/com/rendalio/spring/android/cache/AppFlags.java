/*
 * Lazily created holder for one flag, which SessionManager.persistSession sets to true after each
 * save.
 */
package com.rendalio.spring.android.cache;

public final class AppFlags {

   private static AppFlags instance;

   public static AppFlags getInstance() {
      if (instance == null) {
         instance = new AppFlags();
      }
      return instance;
   }

   public boolean enabled;
}
