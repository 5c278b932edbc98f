/*
 * Wraps a single tracker object built from the Context passed to init and turns screen names and
 * category/action/label triples into calls on it. init must run before getInstance, which
 * otherwise throws IllegalStateException, and each init call replaces the instance. trackNavClick
 * and trackWalletError are trackEvent with a fixed category and action.
 */
package com.rendalio.spring.android.cache;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.analytics.j;
import com.google.android.gms.analytics.l;
import com.google.android.gms.analytics.n;
import com.google.android.gms.analytics.p;

public class AnalyticsTracker {

   private static final String TAG = AnalyticsTracker.class.getSimpleName();

   private static AnalyticsTracker instance;

   public static void init(Context context) {
      instance = new AnalyticsTracker(context);
   }

   public static AnalyticsTracker getInstance() {
      if (instance == null)
         throw new IllegalStateException();
      return instance;
   }

   private p tracker;

   private AnalyticsTracker(Context context) {
      j gAnalytics = j.a(context);
      tracker = gAnalytics.a("YOUR_GA_TRACKING_ID");

      tracker.a = true;
   }


   public final void trackScreen(String name) {
      // Null or empty names are dropped without any call on the tracker.
      if (!TextUtils.isEmpty(name)) {

         // set screen name
         tracker.a("&cd", name);

         // send screen view
         tracker.a(new n()
                         .a()
         );
      }
   }

   public final void trackNavClick(String label) {
      trackEvent("drawer", "nav_click", label);
   }

   public final void trackWalletError(String label) {
      trackEvent("google-wallet", "error", label);
   }

   /**
    * The three values go under the keys &ec, &ea and &el, and nothing here checks any of them for
    * null or empty.
    */
   public final void trackEvent(String category, String action, String label) {
      tracker.a(new l()
                      .a("&ec", category)
                      .a("&ea", action)
                      .a("&el", label)
                      .a()
      );
   }
}
