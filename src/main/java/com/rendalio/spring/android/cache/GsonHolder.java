package com.rendalio.spring.android.cache;

import com.google.a.k;

public final class GsonHolder {

   /**
    * Read by SessionManager.persistSession, so it must be set before any session is persisted.
    */
   public static k gson;

}
