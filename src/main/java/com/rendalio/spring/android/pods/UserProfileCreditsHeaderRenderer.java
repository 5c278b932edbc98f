package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.share.UiUtils;
import com.spring.model.Pod;
import com.spring.model.PodUserProfileCreditsHeader;

/**
 * Header row showing the user's total credit balance.
 */
public final class UserProfileCreditsHeaderRenderer extends PodItemBinder {

	@Override
	public Class getPodClass() {
		return PodUserProfileCreditsHeader.class;
	}

	@Override
	public int getLayoutId() {
		return R.layout.list_item_pod_user_profile_credit_header;
	}

	@Override
	public RowHolder createHolder(PodItemContext context, Pod pod, View convertView, View.OnClickListener clickListener) {
		CaptionOnlyHolder holder = new CaptionOnlyHolder();
		holder.text = (TextView) convertView.findViewById(R.id.tv_credit_amount);
		return holder;
	}

	@Override
	public void bindHolder(PodItemContext delegate, Pod pod, RowHolder holder, View convertView) {
		PodUserProfileCreditsHeader podUserProfileCreditsHeader = (PodUserProfileCreditsHeader) pod;
		CaptionOnlyHolder userProfileCreditsHeaderPodHolder = (CaptionOnlyHolder) holder;
		// The balance must be a numeric string, because Float.parseFloat throws a
		// NumberFormatException otherwise and nothing here catches it.
		String formattedBalance = UiUtils.formatCurrency(Float.parseFloat(podUserProfileCreditsHeader.getBalance()), "$", false);
		userProfileCreditsHeaderPodHolder.text.setText(formattedBalance);
	}

	@Override
	public void onPodClick(PodItemContext context, Pod pod, View podView) {
	}

}
