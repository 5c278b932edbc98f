/*
 * A fallback row for pods with no dedicated renderer. Its one text view is filled with
 * "Unsupported pod type:" followed by the pod's original type. The row has no click behaviour.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.spring.model.Pod;
import com.spring.model.PodUnsupported;

public final class UnsupportedRenderer extends PodItemBinder {

	@Override
	public Class getPodClass() {
		return PodUnsupported.class;
	}

	@Override
	public int getLayoutId() {
		return R.layout.list_item_pod_unsupported;
	}

	@Override
	public RowHolder createHolder(PodItemContext context, Pod pod, View convertView, View.OnClickListener clickListener) {
		TextOnlyHolder2 holder = new TextOnlyHolder2();
		holder.text = (TextView) convertView.findViewById(R.id.type);
		// The view is hidden here, and bindHolder sets its text without changing its visibility.
		holder.text.setVisibility(View.GONE);
		return holder;
	}

	@Override
	public void bindHolder(PodItemContext delegate, Pod pod, RowHolder holder, View convertView) {
		PodUnsupported podUnsupported = (PodUnsupported) pod;
		TextOnlyHolder2 myholder = (TextOnlyHolder2) holder;
		// The newline puts the original type name on its own line.
		myholder.text.setText("Unsupported pod type: \n" + podUnsupported.getOriginalType());
	}

	@Override
	public void onPodClick(PodItemContext context, Pod pod, View podView) {
	}

}
