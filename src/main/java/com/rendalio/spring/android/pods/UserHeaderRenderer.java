/*
 * Renders nothing for a PodUserHeader: the layout id is 0, the holder is an EmptyHolder2, and both
 * binding and clicks are no-ops.
 */
package com.rendalio.spring.android.pods;

import android.view.View;

import com.spring.model.Pod;
import com.spring.model.PodUserHeader;

public final class UserHeaderRenderer extends PodItemBinder {

	@Override
	public Class getPodClass() {
		return PodUserHeader.class;
	}

	@Override
	public int getLayoutId() {
		return 0;
	}

	@Override
	public RowHolder createHolder(PodItemContext context, Pod pod, View convertView, View.OnClickListener clickListener) {
		return new EmptyHolder2();
	}

	@Override
	public void onPodClick(PodItemContext context, Pod pod, View podView) {
	}

	@Override
	public void bindHolder(PodItemContext context, Pod pod, RowHolder holder, View convertView) {
	}

}
