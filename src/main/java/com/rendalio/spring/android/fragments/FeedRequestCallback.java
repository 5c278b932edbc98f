/*
 * Times a FeedRequest through the fragment's shared Timer. On response it adds the path segments
 * and the elapsed time as the newest log entry, then re-enables every test button.
 */
package com.rendalio.spring.android.fragments;

import android.view.View;

import com.requests.core.ApiResponse;
import com.rendalio.spring.android.api.requests.FeedRequest;
import com.rendalio.spring.android.network.ErrorHandler;

final class FeedRequestCallback extends ErrorHandler<FeedRequest> {
	final ApiTestsFragment fragment;

	FeedRequestCallback(ApiTestsFragment f) {
		fragment = f;
	}

	@Override
	public final void onStart() {
		fragment.timer.startTime = System.currentTimeMillis();
		fragment.timer.endTime = 0;
	}

	@Override
	public final void onResponse(ApiResponse response) {
		FeedRequest request = (FeedRequest) response;
		fragment.timer.endTime = System.currentTimeMillis();
		StringBuilder sb = new StringBuilder();
		for (String seg : request.pathSegments) {
			sb.append(seg).append("\n");
		}
		LogEntry entry = new LogEntry();
		// With a start of 1000 and an end of 1250 this gives 250, which the adapter shows as
		// "Request duration: 250ms".
		entry.durationMs = fragment.timer.endTime - fragment.timer.startTime;
		entry.message = sb.toString();
		fragment.logs.add(0, entry);
		fragment.adapter.notifyDataSetChanged();
		for (View button : fragment.buttons) {
			button.setEnabled(true);
		}
	}
}
