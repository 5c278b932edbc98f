/*
 * Shows a single credit entry: a currency-formatted amount colored by sign, a date, a description
 * and a detail description. The row has no click behaviour. createHolder maps text4 to the amount,
 * text1 to the date, text2 to the description and text3 to the expiry or detail line.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.share.UiUtils;
import com.spring.model.Pod;
import com.spring.model.PodUserProfileCredit;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UserProfileCreditRenderer extends PodItemBinder {

	private static final String TAG = UserProfileCreditRenderer.class.getSimpleName();

	@Override
	public int getLayoutId() {
		return R.layout.list_item_pod_user_profile_credit;
	}

	@Override
	public Class getPodClass() {
		return PodUserProfileCredit.class;
	}

	@Override
	public RowHolder createHolder(PodItemContext context, Pod pod, View convertView, View.OnClickListener clickListener) {
		FourTextHolder holder = new FourTextHolder();
		holder.text4 = (TextView) convertView.findViewById(R.id.tv_credit_amount);
		holder.text1 = (TextView) convertView.findViewById(R.id.tv_credit_date);
		holder.text2 = (TextView) convertView.findViewById(R.id.tv_credit_description);
		holder.text3 = (TextView) convertView.findViewById(R.id.tv_credit_date_expires);
		return holder;
	}

	@Override
	public void bindHolder(PodItemContext delegate, Pod pod, RowHolder holder, View convertView) {
		PodUserProfileCredit podUserProfileCredit = (PodUserProfileCredit) pod;
		FourTextHolder userProfileCreditPodHolder = (FourTextHolder) holder;

		// Any parse failure, including a null string, is caught and leaves the amount at 0, so the
		// row shows a zero amount.
		float amount = 0f;
		try {
			amount = Float.parseFloat(podUserProfileCredit.getAmount());
		} catch (Exception ex) {
		}

		String formattedAmount = UiUtils.formatCurrency(amount, "$", false);
		userProfileCreditPodHolder.text4.setText(formattedAmount);

		// The negated test also catches NaN. Zero, negative and NaN amounts are dark grey; only
		// positive amounts are gold.
		if (!(amount > 0)) {
			userProfileCreditPodHolder.text4.setTextColor(convertView.getResources().getColor(R.color.dark_grey));
		} else {
			userProfileCreditPodHolder.text4.setTextColor(convertView.getResources().getColor(R.color.gold));
		}

		// The pattern is fixed to month/day/two-digit year in US form; formatting uses the
		// device's default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy", Locale.US);
		// The date is in seconds, so it is multiplied by 1000 to get the milliseconds Date
		// expects. The long literal keeps the product in long arithmetic. For example, 86400
		// becomes 86,400,000 ms, one day after the epoch.
		String formattedDate = sdf.format(new Date(podUserProfileCredit.getDate() * 1000l));
		userProfileCreditPodHolder.text1.setText(formattedDate);

		userProfileCreditPodHolder.text2.setText(podUserProfileCredit.getDescription());
		userProfileCreditPodHolder.text3.setText(podUserProfileCredit.getDetail_description());
	}

	@Override
	public void onPodClick(PodItemContext context, Pod pod, View podView) {
	}
}
