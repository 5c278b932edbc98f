/*
 * Binds a label row with a title and an optional detail text that sits at the right or centered
 * below the title, chosen from the pod. createViewHolder stores the title's original text colors
 * on the title itself so that each bind can restore them. bindViewHolder undoes centering, color
 * and checkmark from earlier binds, fills both texts, and then marks the title when the pod's
 * select link matches the user's saved setting. The row is enabled only when the pod has a link,
 * and handleClick follows that link.
 */
package com.rendalio.spring.android.pods;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.ScreenHelper;
import com.rendalio.spring.android.cache.SessionManager;
import com.rendalio.spring.android.share.LinkRouter;
import com.spring.model.Link;
import com.spring.model.Pod;
import com.spring.model.PodLabel;
import com.spring.model.UserProperty;

public class PodLabelFactory extends PodItemBinder
{
	private final static String TAG = PodLabelFactory.class.getSimpleName();
	
	@Override
	public final Class getPodClass() {
		return PodLabel.class;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.list_item_pod_label;
	}
	
	@Override
	public final RowHolder createViewHolder(PodItemContext context, Pod wrapper, View rawView, View.OnClickListener clickListener)
	{		
		LayoutTextHolder holder = new LayoutTextHolder();
		holder.container = (RelativeLayout) rawView.findViewById(R.id.parent);
		holder.title = (TextView) rawView.findViewById(R.id.label);
		holder.subtitle = (TextView) rawView.findViewById(R.id.detail);
		// The starting colors are kept under the R.id.label tag key and restored at the start of
		// every bind.
		holder.title.setTag(R.id.label, holder.title.getTextColors());
		
		holder.container.setOnClickListener(clickListener);

		return holder;
	}
	
	@Override
	public final void handleClick(PodItemContext context, Pod wrapper, View v)
	{
		final PodLabel pod = (PodLabel) wrapper;

		
		final Link link = pod.getLink();
		// The container is the only view given the listener, and a null link does nothing.
		if (v.getId() == R.id.parent && link != null) {
			LinkRouter.handleLink(context, pod.getLink());
		}
	}

	@Override
	public final void bindViewHolder(PodItemContext context, Pod wrapper, RowHolder reusedHolder, View rowView)
	{
		final PodLabel pod = (PodLabel) wrapper;
		final LayoutTextHolder holder = (LayoutTextHolder) reusedHolder;
		// These are the title's live layout params, so the width and rule changes made here, and
		// the later change to match-parent, apply to the title directly.
		RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) holder.title.getLayoutParams();
		titleParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
		// A rule value of 0 removes CENTER_HORIZONTAL, which the "below" layout may have added in
		// an earlier bind.
		titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
		// The title color and checkmark from an earlier selected-setting bind are cleared here.
		holder.title.setTextColor((ColorStateList) holder.title.getTag(R.id.label));
		Drawable[] titleDrawables = holder.title.getCompoundDrawables();
		// Only the right compound drawable is dropped (index 2); left, top and bottom stay.
		holder.title.setCompoundDrawables(titleDrawables[0], titleDrawables[1], null, titleDrawables[3]);
		
		if (pod.getAttributes() != null)
		{
			AttributedLabelStyler.applyAttributes(holder.title, pod.getAttributes());
		}
		if(pod.getAttributedLabel() != null)
		{
			String labelText = pod.getAttributedLabel().getString();
			// For example, the label "Items (::count::)" with a count of 3 becomes "Items (3)".
			if(labelText.contains("::count::"))
			{
				labelText = (pod.getAttributedLabel().getString().replace("::count::", Integer.toString(pod.getCount())));
			}
			holder.title.setText(labelText);
			AttributedLabelStyler.applyAttributedText(holder.title, pod.getAttributedLabel());
			holder.title.setVisibility(View.VISIBLE);
		}
		else if(!TextUtils.isEmpty(pod.getLabel()))
		{
			holder.title.setText(pod.getLabel());
			holder.title.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.title.setVisibility(View.GONE);
		}
		
		if(pod.getDetailAttributedLabel() != null)
		{

			holder.subtitle.setVisibility(View.VISIBLE);
			// "below" puts the detail under the title and centers both; any other position value
			// aligns the detail to the parent's right. New params are created each time, so no
			// rule from an earlier bind remains.
			if ("below".equals(pod.getDetailLabelPosition())) {
				RelativeLayout.LayoutParams subparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				subparams.addRule(RelativeLayout.BELOW, R.id.label);
				subparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				holder.subtitle.setLayoutParams(subparams);
				
				((RelativeLayout.LayoutParams)holder.title.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
			} else {
				RelativeLayout.LayoutParams subparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				subparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				holder.subtitle.setLayoutParams(subparams);
			}
			
			// The padding is given in dp and applied on all four sides; for zero or less the
			// earlier padding is left as it was.
			if (pod.getDetailLabelPadding() > 0) {
				int padding = ScreenHelper.getInstance().dpToPx(pod.getDetailLabelPadding());
				holder.subtitle.setPadding(padding, padding, padding, padding);
			}
			String detailLabelText = pod.getDetailAttributedLabel().getString();
			holder.subtitle.setText(detailLabelText);
			AttributedLabelStyler.applyAttributedText(holder.subtitle, pod.getDetailAttributedLabel());
		}
		else if(!TextUtils.isEmpty(pod.getDetailLabel()))
		{
			RelativeLayout.LayoutParams subparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			subparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			holder.subtitle.setLayoutParams(subparams);
			holder.subtitle.setText(pod.getDetailLabel());
			holder.subtitle.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.subtitle.setVisibility(View.GONE);
		}

		// This marks the row as the chosen option when a "select" link names a setting whose saved
		// value equals the link's title.
		if (	pod.getLink() != null 
				&& "select".equals(pod.getLink().getAction())
				&& pod.getLink().getSettingName() != null)
		{
			UserProperty props = SessionManager.getInstance().session.buyerUser.getUserProperty(pod.getLink().getSettingName());
			// A match makes the title fill the width, switches its color and adds a checkmark on
			// the right; the reset at the top of the bind clears these again.
			if (props != null && props.getValue().equals(pod.getLink().getTitle()))
			{
				titleParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
				holder.title.setTextColor(rowView.getResources().getColor(R.color.lighter_black));
				holder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.checkout_selected_mark, 0);
			}
		}
		
		// A row without a link is disabled, so it does not react to clicks.
		final boolean isEnabled = pod.getLink() != null;
		holder.container.setEnabled(isEnabled);
		holder.container.setTag(R.id.tag_click_extra, pod);
	}
}
