/*
 * Builds and binds a row holding a fixed-size frame with top and bottom texts and a colored
 * divider view, all taken from a horizontal product-message-link pod. createViewHolder sizes the
 * frame from the context's options and attaches the click listener to it. bindViewHolder copies
 * both attributed texts and stores the pod on the frame. handleClick follows the pod's link data
 * only when it is present.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.share.LinkRouter;
import com.spring.model.Pod;
import com.spring.model.PodHorizontalProductMessageLink;

public class PodHorizontalProductMessageLinkFactory extends PodItemBinder
{
	@SuppressWarnings("unused")
	private final static String TAG = PodHorizontalProductMessageLinkFactory.class.getSimpleName();
	
	@Override
	public final Class getPodClass() {
		return PodHorizontalProductMessageLink.class;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.list_item_pod_horizontal_product_message_link;
	}
	
	@Override
	public final RowHolder createViewHolder(PodItemContext context, Pod wrapper, View rawView, View.OnClickListener clickListener)
	{
		// The holder's header and body fields hold the frame and the divider, and its text fields
		// hold the top and bottom texts.
		final SplitTextHolder holder = new SplitTextHolder();
		holder.headerView = rawView.findViewById(R.id.frame);
		holder.bodyView = rawView.findViewById(R.id.divider);
		holder.headerText = (TextView) rawView.findViewById(R.id.topText);
		holder.bodyText = (TextView) rawView.findViewById(R.id.bottomText);
		
		// The frame's size comes from the context options once, when the holder is created, and is
		// not set again during binding.
		holder.headerView.getLayoutParams().width = context.getOptions().width;
		holder.headerView.getLayoutParams().height = context.getOptions().height;
		// The divider gets its color here once; binding never changes it.
		holder.bodyView.setBackgroundColor(rawView.getResources().getColor(R.color.color_i));
		
		// Only the frame is clickable, so handleClick does not check which view was clicked.
		holder.headerView.setOnClickListener(clickListener);
		
		return holder;
	}
	
	@Override
	public final void handleClick(PodItemContext context, Pod wrapper, View v)
	{
		final PodHorizontalProductMessageLink pod = (PodHorizontalProductMessageLink) wrapper;
		// A pod without link data does nothing when clicked.
		if (pod.getLinkData() != null) {
			LinkRouter.handleLink(context, pod.getLinkData());
		}
	}

	@Override
	public final void bindViewHolder(PodItemContext context, Pod wrapper, RowHolder reusedHolder, View rowView)
	{
		final PodHorizontalProductMessageLink pod = (PodHorizontalProductMessageLink) wrapper;
		final SplitTextHolder holder = (SplitTextHolder) reusedHolder;

		// Both attributed texts are read without null checks, so the bind expects every pod to
		// carry a top text and a bottom text.
		holder.headerText.setText(pod.getTopText().getString());
		holder.bodyText.setText(pod.getBottomText().getString());
		AttributedLabelStyler.applyAttributedText(holder.headerText, pod.getTopText());
		AttributedLabelStyler.applyAttributedText(holder.bodyText, pod.getBottomText());
		holder.headerView.setTag(R.id.tag_click_extra, pod);
	}
}
