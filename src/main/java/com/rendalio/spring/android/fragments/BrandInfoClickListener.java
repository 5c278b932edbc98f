/*
 * Opens the brand's website or one of its social pages with an ACTION_VIEW intent when one of the
 * four link views in BrandInfoFragment is tapped. The tapped view is matched by id, and the URL is
 * read from the fragment's brandHeader at tap time, not when the listener is made.
 */
package com.rendalio.spring.android.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.rendalio.spring.android.R;

final class BrandInfoClickListener implements View.OnClickListener {
    final BrandInfoFragment fragment;

    BrandInfoClickListener(BrandInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A view with any other id does nothing. Each branch lets the system pick the app that
        // handles the URL.
        if (view.getId() == R.id.btnWebsite) {
            Intent openWebsiteIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.brandHeader.getWebsite()));
            fragment.startActivity(openWebsiteIntent);
        } else if (view.getId() == R.id.facebook_container) {
            Intent openWebsiteIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.brandHeader.getFacebookUrl()));
            fragment.startActivity(openWebsiteIntent);
        } else if (view.getId() == R.id.twitter_container) {
            Intent openWebsiteIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.brandHeader.getTwitterUrl()));
            fragment.startActivity(openWebsiteIntent);
        } else if (view.getId() == R.id.instagram_container) {
            Intent openWebsiteIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.brandHeader.getInstagramUrl()));
            fragment.startActivity(openWebsiteIntent);
        }
    }
}
