/*
 * Returns null for a null context or a null or empty path; otherwise loads from assets with
 * "fonts/" prefixed, so "A.otf" becomes "fonts/A.otf".
 */
package com.rendalio.spring.android.share;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import font.asset.typeface.cache.Typefaces;

public final class TypefaceUtils {

    public static Typeface loadTypeface(Context context, String fontPath) {
        if (context == null || TextUtils.isEmpty(fontPath)) {
            return null;
        }

        Typeface typeface = Typefaces.load(context.getAssets(), "fonts/" + fontPath);
        return typeface;
    }

}
