/*
 * Clickable text span that, when tapped, starts an activity hosting the web view fragment, loading
 * its URL and titled with the linked text. It draws the link without an underline.
 * applyAttributedText creates one per link range and passes the TextView, whose context is used to
 * start the activity.
 */
package com.rendalio.spring.android.pods;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.rendalio.spring.android.ActivityShell;
import com.rendalio.spring.android.fragments.WebViewExtras;
import com.rendalio.spring.android.fragments.WebViewFragment;

final class LinkSpan extends ClickableSpan {

  final TextView view;
  final String url;
  final String text;

  LinkSpan(TextView view, String url, String text) {
    this.view = view;
    this.url = url;
    this.text = text;
  }

  @Override
  public final void onClick(View widget) {

    Intent intent = ActivityShell.createIntent(view.getContext(), WebViewFragment.class);
    WebViewFragment.putRequestExtras(intent, WebViewExtras.TYPE_URL, url, text);
    view.getContext().startActivity(intent);
  }

  @Override
  public final void updateDrawState(TextPaint tp) {
    super.updateDrawState(tp);
    // Keeps the link color from the super call but removes the underline.
    tp.setUnderlineText(false);
  }
}
