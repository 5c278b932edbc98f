/*
 * Times a SimpleTestRequest with the fragment's shared Timer. On response it puts the request's
 * path segments, one per line, with the duration at the top of the log list, then re-enables the
 * buttons.
 */
package com.rendalio.spring.android.fragments;

import android.view.View;

import com.requests.core.ApiResponse;
import com.rendalio.spring.android.api.requests.SimpleTestRequest;
import com.rendalio.spring.android.network.ErrorHandler;

final class SimpleTestRequestCallback extends ErrorHandler<SimpleTestRequest> {
	final ApiTestsFragment fragment;

	SimpleTestRequestCallback(ApiTestsFragment f) {
		fragment = f;
	}

	@Override
	public final void onStart() {
		fragment.timer.startTime = System.currentTimeMillis();
		// Resetting endTime here means the duration is computed only from this request's start and
		// its response time.
		fragment.timer.endTime = 0;
	}

	@Override
	public final void onResponse(ApiResponse response) {
		SimpleTestRequest request = (SimpleTestRequest) response;
		fragment.timer.endTime = System.currentTimeMillis();
		StringBuilder sb = new StringBuilder();
		for (String seg : request.pathSegments) {
			sb.append(seg).append("\n");
		}
		LogEntry entry = new LogEntry();
		entry.durationMs = fragment.timer.endTime - fragment.timer.startTime;
		entry.message = sb.toString();
		fragment.logs.add(0, entry);
		fragment.adapter.notifyDataSetChanged();
		for (View button : fragment.buttons) {
			button.setEnabled(true);
		}
	}
}
