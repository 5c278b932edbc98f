/*
 * Caches a log row's title and text views so LogAdapter can refill recycled rows without looking
 * them up.
 */
package com.rendalio.spring.android.fragments;

import android.widget.TextView;

final class ViewHolder {
	TextView title;
	TextView text;
}
