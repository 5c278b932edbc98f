package com.rendalio.spring.android.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.rendalio.spring.android.R;
import com.spring.model.Product;

import java.util.List;

/**
 * Sharing a product: the apps that take a plain-text share are offered in a dialog
 * (ShareIntentAdapter), and the picked one gets the text the server wrote for it
 * (ShareIntentListener).
 */
public final class ShareHelper {

    private ShareHelper() {
    }

    /**
     * The share text the server gave for one kind of app; without one, the brand's name.
     */
    public static String getShareText(Activity activity, String shareText, String brandName) {
        return !TextUtils.isEmpty(shareText) ? shareText : brandName;
    }

    /**
     * Lists the apps that can send a plain-text share; tapping one shares the product to it.
     */
    public static void shareProduct(Activity activity, Product product) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        List<ResolveInfo> apps = activity.getPackageManager().queryIntentActivities(intent, 0);
        ShareIntentAdapter adapter = new ShareIntentAdapter(activity, apps);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.share_via)
                .setAdapter(adapter, new ShareIntentListener(product, adapter, activity))
                .show();
    }

    /**
     * Sends the text (and the subject, when there is one) to the one app picked.
     */
    public static void shareToApp(Activity activity, ResolveInfo resolveInfo, String text, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        activity.startActivity(intent);
    }
}
