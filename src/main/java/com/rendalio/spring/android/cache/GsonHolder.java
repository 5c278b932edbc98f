/*
 * Shared Gson slot read by SessionManager.persistSession, so it must be set before any save.
 */
package com.rendalio.spring.android.cache;

import com.google.gson.Gson;

public final class GsonHolder {

   public static Gson gson;

}
