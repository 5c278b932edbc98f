/*
 * Shows the credits balance header: a single text view holding the balance formatted as currency
 * with a "$" symbol.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.share.UiUtils;
import com.spring.model.Pod;
import com.spring.model.PodUserProfileCreditsHeader;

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
		// The balance is expected to be a numeric string; a missing or non-numeric
		// value leaves the amount blank.
		String balance = podUserProfileCreditsHeader.getBalance();
		String formattedBalance = "";
		if (balance != null) {
			try {
				// The same "$" and false arguments are used as for the individual credit rows, so
				// header and rows format alike.
				formattedBalance = UiUtils.formatCurrency(Float.parseFloat(balance), "$", false);
			} catch (NumberFormatException e) {
				// keep the amount blank
			}
		}
		// The text is always set, even to empty, so a recycled row never shows an earlier balance.
		userProfileCreditsHeaderPodHolder.text.setText(formattedBalance);
	}

	@Override
	public void onPodClick(PodItemContext context, Pod pod, View podView) {
	}

}
