/*
 * Adapts the fragment's LogEntry list to rows that show each request's duration as the title and
 * its path segments as the text.
 */
package com.rendalio.spring.android.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendalio.spring.android.R;

import java.util.List;

final class LogAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	public LogAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/**
	 * ApiTestsFragment assigns this after construction. While it is null, getCount reports no
	 * rows.
	 */
	List<LogEntry> logs;

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// New rows are inflated once and their TextViews cached in a ViewHolder tag, so recycled
		// rows skip the findViewById lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_api_test_log, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.text = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		LogEntry entry = (LogEntry) getItem(position);
		holder.title.setText("Request duration: " + entry.durationMs + "ms");
		holder.text.setText(entry.message);
		return convertView;
	}

	@Override
	public final int getCount() {
		return logs != null ? logs.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return logs.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Positions serve as ids, so an entry's id changes each time a newer entry is inserted at
		// the top.
		return position;
	}
}
