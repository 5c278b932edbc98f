/*
 * Shows a settings row as a Switch labelled from a PodToggle. A tap is matched on the link's
 * setting name. When the link has no action, three known setting names each show a toast.
 * createHolder attaches the click listener to the switch itself, and bindHolder tags the switch
 * with its pod.
 */
package com.rendalio.spring.android.pods;

import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.share.UiUtils;
import com.spring.model.Link;
import com.spring.model.Pod;
import com.spring.model.PodToggle;

public final class ToggleRenderer extends PodItemBinder {

	@Override
	public Class getPodClass() {
		return PodToggle.class;
	}

	@Override
	public int getLayoutId() {
		return R.layout.list_item_pod_toggle;
	}

	@Override
	public RowHolder createHolder(PodItemContext context, Pod pod, View convertView, View.OnClickListener clickListener) {
		SwitchHolder holder = new SwitchHolder();
		holder.toggle = (Switch) convertView.findViewById(R.id.toggle);
		holder.toggle.setOnClickListener(clickListener);
		return holder;
	}

	@Override
	public void bindHolder(PodItemContext delegate, Pod pod, RowHolder holder, View convertView) {
		PodToggle podToggle = (PodToggle) pod;
		SwitchHolder myholder = (SwitchHolder) holder;
		if(podToggle.getAttributes() != null){
			// Attributes are applied before the label so the styling is in place when the text is
			// set.
			AttributedLabelStyler.applyAttributes(myholder.toggle, podToggle.getAttributes());
		}
		// A null or empty label hides the whole switch, not just its text.
		if (!TextUtils.isEmpty(podToggle.getLabel())) {
			myholder.toggle.setText(podToggle.getLabel());
			myholder.toggle.setVisibility(View.VISIBLE);
		}else{
			myholder.toggle.setVisibility(View.GONE);
		}
		myholder.toggle.setTag(podToggle);
	}

	@Override
	public void onPodClick(PodItemContext context, Pod pod, View podView) {
		PodToggle podToggle = (PodToggle) pod;
		Link link = podToggle.getLink();
		// Only links with an empty action are handled here. A setting name other than the three
		// listed, or a link with an action, produces no effect.
		if (TextUtils.isEmpty(link.getAction())) {
			if ("clear-cache".equals(link.getSettingName())) {
				UiUtils.showToast(context.getFragment().getActivity(), "Clear cache, setting not yet implemented");
			} else if ("email-notifications".equals(link.getSettingName())) {
				UiUtils.showToast(context.getFragment().getActivity(), "Email notification, not yet implemented");
			} else if ("image-caching-v2".equals(link.getSettingName())) {
				UiUtils.showToast(context.getFragment().getActivity(), "Clear image cache, not yet implemented");
			}
		}
	}
}
