/*
 * Handles clicks on the three ApiTestsFragment buttons. It disables all of them, then submits the
 * request that matches the clicked button's tag, together with that request's callback.
 */
package com.rendalio.spring.android.fragments;

import android.view.View;

import com.requests.core.EventBus;
import com.rendalio.spring.android.api.requests.BasicTestRequest;
import com.rendalio.spring.android.api.requests.FeedRequest;
import com.rendalio.spring.android.api.requests.SimpleTestRequest;

final class ButtonClickListener implements View.OnClickListener {
	final ApiTestsFragment fragment;
	ButtonClickListener(ApiTestsFragment f) {fragment = f;}
	@Override
	public final void onClick(View view) {
		
		for (View button : fragment.buttons) {
			button.setEnabled(false);
		}
		
		// The tag is the Integer index set in ApiTestsFragment. An index outside 0 to 2 matches no
		// case and submits nothing.
		switch ((Integer) view.getTag()) {
		case 0: {
			// A request is skipped while its callback is still running, so at most one request of
			// each kind is in flight. The buttons are enabled again by the earlier request's
			// response.
			if (!EventBus.getInstance().isRunning(fragment.feedRequestCallback)) {
				FeedRequest request = new FeedRequest(null);
				EventBus.getInstance().submit(request, fragment.feedRequestCallback);
			}
			break;
		}
		case 1: {
			if (!EventBus.getInstance().isRunning(fragment.simpleTestRequestCallback)) {
				SimpleTestRequest request = new SimpleTestRequest();
				EventBus.getInstance().submit(request, fragment.simpleTestRequestCallback);
			}
			break;
		}
		case 2: {
			if (!EventBus.getInstance().isRunning(fragment.basicTestRequestCallback)) {
				BasicTestRequest request = new BasicTestRequest();
				EventBus.getInstance().submit(request, fragment.basicTestRequestCallback);
			}
			break;
		}
		}
	}
}
