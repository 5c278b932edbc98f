/*
 * Stores the Context passed to init in a single static instance, and each init call replaces it.
 */
package com.rendalio.spring.android.cache;

import android.content.Context;

public class ContextHolder {

   private static final String TAG = ContextHolder.class.getSimpleName();

   private static ContextHolder instance;

   public static void init(Context context) {
      instance = new ContextHolder(context);
   }

   private Context context;

   private ContextHolder(Context context) {
      this.context = context;
   }

}
