/*
 * Times a BasicTestRequest on the owning ApiTestsFragment. On response it adds the elapsed time
 * and the request's path segments as the newest log entry, then re-enables every test button.
 */
package com.rendalio.spring.android.fragments;

import android.view.View;

import com.requests.core.ApiResponse;
import com.rendalio.spring.android.api.requests.BasicTestRequest;
import com.rendalio.spring.android.network.ErrorHandler;

final class BasicTestRequestCallback extends ErrorHandler<BasicTestRequest> {
	final ApiTestsFragment fragment;

	BasicTestRequestCallback(ApiTestsFragment f) {
		fragment = f;
	}

	@Override
	public final void onStart() {
		fragment.timer.startTime = System.currentTimeMillis();
		// endTime is zeroed so that an end time left over from an earlier request is not paired
		// with this start.
		fragment.timer.endTime = 0;
	}

	@Override
	public final void onResponse(ApiResponse response) {
		BasicTestRequest request = (BasicTestRequest) response;
		fragment.timer.endTime = System.currentTimeMillis();
		StringBuilder sb = new StringBuilder();
		// Each segment is followed by a newline, so segments "v1" and "test" give "v1\ntest\n".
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
