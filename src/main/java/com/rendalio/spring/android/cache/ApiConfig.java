/*
 * Holds request settings read once from app resources and the display: the main and vfe host
 * strings, the screen size as decimal strings, and a mutable header map. getInstance only returns
 * the public static field, so other code must assign it first or the call throws
 * IllegalStateException.
 */
package com.rendalio.spring.android.cache;

import android.content.Context;
import android.util.Base64;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.share.UiUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public final class ApiConfig {

   public static ApiConfig instance;

   public String mainHost;
   public String vfeHost;
   public String screenWidth;
   public String screenHeight;
   public Map<String, String> headers = new HashMap<String, String>();

   public static ApiConfig getInstance() {
      if (instance == null)
         throw new IllegalStateException();
      return instance;
   }

   public ApiConfig(Context context) {
      mainHost = context.getString(R.string.main_host);
      vfeHost = context.getString(R.string.vfe_host);

      int screenWidth = UiUtils.getScreenWidth(context);
      int screenHeight = UiUtils.getScreenHeight(context);

      this.screenWidth = String.valueOf(screenWidth);
      this.screenHeight = String.valueOf(screenHeight);

   }

   public final void setBasicAuth(String email) throws UnsupportedEncodingException {
      // The value is "Basic " plus the Base64 of the email's UTF-8 bytes, and NO_WRAP keeps line
      // breaks out of the header. A second call overwrites the earlier Authorization entry.
      putHeader("Authorization", "Basic " + Base64.encodeToString(email.getBytes("utf-8"), Base64.NO_WRAP));
   }

   public final void putHeader(String name, String value) {
      headers.put(name, value);
   }

}
