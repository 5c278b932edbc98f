/*
 * Captures display metrics at construction and converts layout sizes. scaleToScreen treats a
 * 320-pixel-wide design as the baseline, and dpToPx uses the display density. getInstance only
 * returns the public instance field, which must be assigned elsewhere first.
 */
package com.rendalio.spring.android.cache;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.spring.model.ImgixPath;

public final class ScreenHelper {

   public static ScreenHelper instance;

   public static ScreenHelper getInstance() {
      if (instance == null)
         throw new IllegalStateException();
      return instance;
   }

   public int widthPixels;
   public int heightPixels;
   public float density;
   public float scale;

   public ScreenHelper(Context context) {
      DisplayMetrics metrics = context.getResources().getDisplayMetrics();
      density = metrics.density;
      widthPixels = metrics.widthPixels;
      heightPixels = metrics.heightPixels;

      // For example, a 1080-pixel-wide screen gives scale 3.375, so scaleToScreen(100) returns 337
      // after truncation.
      scale = widthPixels / 320f;
   }

   public final int scaleToScreen(int height) {
      return (int) (scale * (float) height);
   }

   public final int dpToPx(int dp) {
      return (int) (dp * density);
   }

   public final void setViewHeight(View view, int height) {
      height = scaleToScreen(height);
      ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

      // The height passed in is a design value scaled first, and the view must already have
      // LayoutParams for this to work.
      if (layoutParams.height != height) {
         layoutParams.height = height;
      }
   }

   /**
    * Scales width by the image's height/width ratio, multiplying before dividing to keep integer
    * precision. For example, width 300 with a 600x400 image gives 400*300/600 = 200. With no path
    * or a zero image width, the input width comes back unchanged.
    */
   public static int aspectAdjustedHeight(int width, ImgixPath path) {
      if (path != null) {
         int widthBased = path.getWidth();
         int heightBased = path.getHeight();
         if (widthBased > 0) {
            width = heightBased * width / widthBased;
         }
      }
      return width;
   }

}
