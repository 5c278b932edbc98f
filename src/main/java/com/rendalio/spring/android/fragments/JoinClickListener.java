/*
 * Starts the newsletter subscription for the BrandUpdatesFragment's brand when its join button is
 * clicked. Clicks on other views do nothing, as do clicks while subscribeCallback is still pending
 * on the EventBus.
 */
package com.rendalio.spring.android.fragments;

import android.view.View;

import com.requests.core.EventBus;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.NewsletterRequest;

final class JoinClickListener implements View.OnClickListener {
    final BrandUpdatesFragment owner;

    JoinClickListener(BrandUpdatesFragment brandUpdatesFragment) {
        this.owner = brandUpdatesFragment;
    }

    @Override
    public final void onClick(View button) {
        int id = button.getId();
        if (id == R.id.btnJoinNow) {
            if (!EventBus.getInstance().isPending(this.owner.subscribeCallback)) {
                // The button is switched to the subscribed text and disabled before the request is
                // sent; SubscribeCallback restores it if the request fails.
                this.owner.joinButton.setText(R.string.you_are_subscribed);
                this.owner.joinButton.setEnabled(false);
                NewsletterRequest request = new NewsletterRequest(String.valueOf(this.owner.brand.getId()));
                EventBus.getInstance().execute(request, this.owner.subscribeCallback);
            }
        }

    }
}
