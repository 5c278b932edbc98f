/*
 * Starts an attribution SDK session once per instance and reports purchases to it. init must run
 * before getInstance. startTracking acts only on its first call, and trackPurchase is static, so
 * it needs no instance.
 */
package com.rendalio.spring.android.cache;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.c;
import com.spring.model.responses.ResponseOrder;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerTracker {

   private static final String TAG = AppsFlyerTracker.class.getSimpleName();

   private static AppsFlyerTracker instance;
   private boolean initialized;

   public static void init() {
      instance = new AppsFlyerTracker();
   }

   public static AppsFlyerTracker getInstance() {
      if (instance == null)
         throw new IllegalStateException();
      return instance;
   }

   public final void startTracking(Activity activity) {
      if (!initialized) {
         // The flag is set before the two calls below, so if one of them throws, a later call does
         // not retry the setup.
         initialized = true;
         c.b("YOUR_APPSFLYER_DEV_KEY");
         c.a(activity);
      }
   }



   public static void trackPurchase(Context context, int podId, ResponseOrder result) {
      try {
         Map<String, Object> eventValue = new HashMap<String, Object>();
         // Revenue comes from the order total. Any exception in this block, such as one from a
         // null order, is swallowed, so a failed report never reaches the caller.
         eventValue.put("af_revenue", result.getOrder().getTotalPrice());
         eventValue.put("af_content_type", "product");
         eventValue.put("af_content_id", podId);
         eventValue.put("af_currency", "USD");

         c.a(context, "af_purchase", eventValue);
      }
      catch (Exception ex) {}

   }

}
