/*
 * Binds a brand cell row made of an icon and an optional attributed label, with a click on the
 * container following the pod's link. The icon source is picked in a fixed order: a bundled
 * drawable name, then an avatar URL, then a plain background color.
 */
package com.rendalio.spring.android.pods;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.share.ImageLoader;
import com.rendalio.spring.android.share.LinkRouter;
import com.spring.model.Pod;
import com.spring.model.PodMyBrandCell;

public final class PodMyBrandCellFactory extends PodItemBinder
{
	@Override
	public final Class getPodClass() {
		return PodMyBrandCell.class;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.list_item_pod_my_brand_cell;
	}

	@Override
	public final RowHolder createViewHolder(PodItemContext context, Pod wrapper, View rawView, View.OnClickListener clickListener)
	{
		final ImageTextHolder2 holder = new ImageTextHolder2();
		holder.container = (ViewGroup) rawView.findViewById(R.id.parent);
		holder.icon = (ImageView) rawView.findViewById(R.id.image);
		holder.label = (TextView) rawView.findViewById(R.id.label);
		
		holder.container.setOnClickListener(clickListener);

		return holder;
	}
	
	@Override
	public final void handleClick(PodItemContext context, Pod wrapper, View v)
	{
		final PodMyBrandCell pod = (PodMyBrandCell) wrapper;
		if (v.getId() == R.id.parent) {
			LinkRouter.handleLink(context, pod.getLink());
		}
	}

	@Override
	public final void bindViewHolder(PodItemContext context, Pod wrapper, RowHolder reusedHolder, View rowView)
	{
		final PodMyBrandCell pod = (PodMyBrandCell) wrapper;
		final ImageTextHolder2 holder = (ImageTextHolder2) reusedHolder;

		// The label starts hidden on each bind and is shown only when the pod has non-empty label
		// text.
		holder.label.setVisibility(View.GONE);
		
		if (pod.getLabel() != null && !TextUtils.isEmpty(pod.getLabel().getString()))
		{
			holder.label.setVisibility(View.VISIBLE);
			holder.label.setText(pod.getLabel().getString());
			AttributedLabelStyler.applyAttributedText(holder.label, pod.getLabel());
		}
		
		// Resource 0 clears the image left by an earlier bind before a new source is chosen; if no
		// source is given, the icon stays empty.
		holder.icon.setImageResource(0);

		if (!TextUtils.isEmpty(pod.getImageName()))
		{
			// The id from the name lookup is used without checking it, unlike the image pod, which
			// hides the view when the id is not positive.
			int res = ImageLoader.getDrawableResId(rowView.getContext(), pod.getImageName());
			holder.icon.setImageResource(res);
		}
		else if (!TextUtils.isEmpty(pod.getAvatarUrl()))
		{
			// Only used when the image name is empty.
			ImageLoader.loadImage(pod.getAvatarUrl(), holder.icon, null);
		}
		else if (pod.getBackgroundColor() != null)
		{
			// The color fills the icon as a drawable, not as the view's background.
			final int bgColor = AttributedLabelStyler.toColorInt(pod.getBackgroundColor());
			holder.icon.setImageDrawable(new ColorDrawable(bgColor));
		}
		
		// Clicks work only on the container, whose listener is attached when the holder is
		// created.
		holder.container.setTag(R.id.tag_click_extra, pod);
	}
}
