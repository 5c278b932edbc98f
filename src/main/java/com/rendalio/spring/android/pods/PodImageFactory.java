/*
 * Binds a row that shows one image from a pod, using either a drawable bundled with the app
 * (looked up by name) or a remote imgix image sized to the screen width. Binding first resets the
 * row's visibility and horizontal padding. It then picks the bundled drawable when a name is given
 * and falls back to the imgix data. A name that matches no drawable hides the image and reports it
 * once for each reused view. The row takes no clicks.
 */
package com.rendalio.spring.android.pods;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.ScreenHelper;
import com.rendalio.spring.android.fragments.OrderStatusFragment;
import com.rendalio.spring.android.share.CrashReporter;
import com.rendalio.spring.android.share.ImageLoader;
import com.spring.model.Pod;
import com.spring.model.PodImage;

public final class PodImageFactory extends PodItemBinder
{
	@Override
	public final Class getPodClass() {
		return PodImage.class;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.list_item_pod_image;
	}
	
	@Override
	public final RowHolder createViewHolder(PodItemContext context, Pod wrapper, View rawView, View.OnClickListener clickListener)
	{
		final ImageLabelHolder holder = new ImageLabelHolder();
		holder.icon = (ImageView) rawView.findViewById(R.id.image);
		// The label view is looked up only so that bind can keep it hidden.
		holder.label = (TextView) rawView.findViewById(R.id.missing);
		return holder;
	}
	
	@Override
	public final void handleClick(PodItemContext context, Pod wrapper, View v)
	{
		// the view is just an image
	}

	@Override
	public final void bindViewHolder(PodItemContext context, Pod wrapper, RowHolder reusedHolder, View rowView)
	{
		final PodImage pod = (PodImage) wrapper;
		final ImageLabelHolder holder = (ImageLabelHolder) reusedHolder;

		// Reset first because the row view is reused: the label hidden, the icon shown, and the
		// left and right padding set to zero. The image-name branch may add padding back later.
		holder.label.setVisibility(View.GONE);
		holder.icon.setVisibility(View.VISIBLE);
		rowView.setPadding(0, rowView.getPaddingTop(), 0, rowView.getPaddingBottom());
		
		// Without a background color the icon gets a transparent background, so a color from an
		// earlier bind does not stay.
		if (pod.getBackgroundColor() != null) {
			holder.icon.setBackgroundColor(AttributedLabelStyler.toColorInt(pod.getBackgroundColor()));
		}
		else {
			holder.icon.setBackgroundColor(Color.TRANSPARENT);
		}
		
		final String imageName = pod.getImageName();
		if (!TextUtils.isEmpty(imageName))
		{
			// This one image name gets a fixed height of 234 instead of the pod's own height; both
			// values go through ScreenHelper.setViewHeight.
			if("track-orders-here.png".equals(pod.getImageName())) {
				ScreenHelper.getInstance().setViewHeight(holder.icon, 234);
			}
			else {
				ScreenHelper.getInstance().setViewHeight(holder.icon, pod.getHeight());
			}
			final int resId = ImageLoader.getDrawableResId(rowView.getContext(), imageName);
			// getDrawableResId returns a positive id only for an existing drawable; zero or less
			// means the name matched nothing.
			if (resId > 0) {
				holder.icon.setImageResource(resId);
			} else {
				holder.icon.setVisibility(View.GONE);
				// A true flag stored on the icon under tag_data_holder makes sure each view
				// reports a missing image only once, however often it is rebound.
				final Boolean alreadyReportedThisImage = (Boolean) holder.icon.getTag(R.id.tag_data_holder);
				if (alreadyReportedThisImage == null)
				{
					final Exception e = new Exception("PodFactoryViewImage issue, requested image does not exist locally.");
					String message = "Missing image res: " + pod.getImageName();
					CrashReporter.reportCrash(e, message);
					holder.icon.setTag(R.id.tag_data_holder, true);
				}
			}
			
			// Only inside OrderStatusFragment, images whose names start with "order_status_" get
			// the common one-step horizontal padding on the row.
			if (context.getFragment() instanceof OrderStatusFragment)
			{
				if(imageName.startsWith("order_status_")){
					final int padding = context.getFragment().getResources().getDimensionPixelSize(R.dimen.common_padding_1x);
					rowView.setPadding(padding, rowView.getPaddingTop(), padding, rowView.getPaddingBottom());
				}
			}
		}
		else if (pod.getImgixData() != null) {
			// The imgix branch fills the full screen width and derives the height from the image's
			// aspect data, then requests a URL of exactly that size.
			final int width = ScreenHelper.getInstance().widthPixels;
			final int height = ScreenHelper.getInstance().aspectAdjustedHeight(width, pod.getImgixData());
			holder.icon.getLayoutParams().height = height;
			holder.icon.getLayoutParams().width = width;
			final String url = ImageLoader.buildImgixUrl(holder.icon.getContext(), pod.getImgixData(), width, height);
			ImageLoader.loadImage(url, holder.icon, null);
		}
		else
		{
			// With neither a name nor imgix data, the image is hidden.
			holder.icon.setVisibility(View.GONE);
		}
	}
}
