/*
 * Shows either a URL or an HTML string in a WebView, chosen by a request type. putRequestExtras
 * writes the same keys that loadContent reads from the arguments. BaseFragment calls initViews
 * first to configure the WebView, then loadContent to set the activity title and load the page.
 */
package com.rendalio.spring.android.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rendalio.spring.android.R;

public class WebViewFragment extends BaseFragment {
	private static final String TAG = WebViewFragment.class.getSimpleName();

	WebView webView;

	/**
	 * Callers pass a one-based type, so a requestType of 1 becomes index 0 of
	 * WebViewExtras.values() in loadContent. A null or empty title is not written, and loadContent
	 * then leaves the activity's title unchanged.
	 */
	public static final void putRequestExtras(Intent intent, int requestType, String details, String title) {
		// stored as a zero-based index
		intent.putExtra("KEY_REQUEST_TYPE", requestType - 1);
		intent.putExtra("KEY_REQUEST_DETAILS", details);
		if (!TextUtils.isEmpty(title)) {
			intent.putExtra("KEY_TITLE", title);
		}
	}

	@Override
	protected final String getScreenName() {
		return "hosted_webview";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_webview, container, false);
	}

	@Override
	protected final void initViews() {
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		webView = (WebView) getView().findViewById(R.id.webview);
		webView.setWebChromeClient(new WebChromeClient());
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// another app.
		webView.setWebViewClient(new WebViewClient());
		webView.setHorizontalScrollBarEnabled(false); // Remove scroll bar
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setBuiltInZoomControls(false);
	}

	@Override
	protected final void loadContent() {
		String title = getArguments().getString("KEY_TITLE");
		int requestType = WebViewExtras.values()[getArguments().getInt("KEY_REQUEST_TYPE")];
		String details = getArguments().getString("KEY_REQUEST_DETAILS");
		if (!TextUtils.isEmpty(title)) {
			getActivity().setTitle(title);
		}
		// A type other than these two loads nothing, leaving the WebView blank.
		if (requestType == WebViewExtras.TYPE_URL) {
			webView.loadUrl(details);
		} else if (requestType == WebViewExtras.TYPE_HTML) {
			webView.loadData(details, "text/html", "utf-8");
		}
	}

	@Override
	protected final void refresh() {

	}
}
