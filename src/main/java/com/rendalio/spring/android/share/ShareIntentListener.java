/*
 * Reacts to a tap in the share dialog by taking the ResolveInfo at the tapped position from the
 * adapter and choosing share text by substrings of that target's package name, with the author's
 * name passed to ShareHelper.getShareText. Targets matching "facebook" get a FacebookDialog built
 * from the product's name, share link and first image; every other target gets text from the
 * matching share field and is handed to ShareHelper.shareToApp.
 */
package com.rendalio.spring.android.share;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.facebook.widget.FacebookDialog;
import com.spring.model.Image;
import com.spring.model.Product;

/** Handles sharing intent logic when a new share option is selected by the user in the dialog. */
final class ShareIntentListener implements DialogInterface.OnClickListener {

    final Product product;
    final ShareIntentAdapter adapter;
    final Activity activity;

    ShareIntentListener(Product product, ShareIntentAdapter adapter, Activity activity) {
        this.product = product;
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String name = product.getAuthor().getName();
        ResolveInfo resolveInfo = adapter.getItem(which);
        // title stays null except on the mail branch, so only mail targets receive a subject.
        String text = null;
        String title = null;

        if (resolveInfo.activityInfo.packageName.contains("facebook")) {
            text = ShareHelper.getShareText(activity, product.getShare().getFb(), name);
            final FacebookDialog.ShareDialogBuilder builder =
                    new FacebookDialog.ShareDialogBuilder(activity)
                            .setName(product.getName())
                            .setCaption(text)
                            .setLink(product.getShare().getFb());

            // Takes the first product image, so the product must have at least one image or get(0)
            // throws.
            String url = ((Image) product.getImages().get(0)).getUrl();
            int idx = url.lastIndexOf("build/intermediates/exploded-aar/com.google.android.gms/play-services-ads/7.0.0/res");
            if (!TextUtils.isEmpty("_s.") && idx >= 0) {
                StringBuilder sb = new StringBuilder(url);
                sb.replace(idx, idx + 1, "_s.");
                url = sb.toString();
            }

            builder.setPicture(url)
                    .build().present();
        } else {
            // Checks run in order and the first match wins: a package containing both "twitter"
            // and "mail" gets the Twitter text, and anything matching no substring falls back to
            // the generic text field.
            if (resolveInfo.activityInfo.packageName.contains("twitter")) {
                text = ShareHelper.getShareText(activity, product.getShare().getTw(), name);
            } else if (resolveInfo.activityInfo.packageName.contains("mail") || resolveInfo.activityInfo.packageName.contains("android.gm")) {
                title = "Found on Spring - " + name;
                text = ShareHelper.getShareText(activity, product.getShare().getEmail(), name);
            } else {
                text = ShareHelper.getShareText(activity, product.getShare().getText(), name);
            }
            ShareHelper.shareToApp(activity, resolveInfo, text, title);
        }
    }

}
