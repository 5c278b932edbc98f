/*
 * Shows a card with an optional kicker, headline, call to action, product count and a row of
 * images, all taken from a PodTwoUpCard. Tapping the card routes its link through LinkRouter.
 * bindHolder shows or hides each text view depending on whether the pod supplies it. It also
 * reuses the image views already in the container, adding more only when needed, and then loads
 * each image URL built for the computed size.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.share.ImageLoader;
import com.rendalio.spring.android.share.LinkRouter;
import com.rendalio.spring.android.share.UiUtils;
import com.rendalio.spring.android.views.ProgressImageView;
import com.spring.model.ImgixPath;
import com.spring.model.Pod;
import com.spring.model.PodTwoUpCard;

public final class TwoUpCardRenderer extends PodItemBinder {

	@Override
	public Class getPodClass() {
		return PodTwoUpCard.class;
	}

	@Override
	public int getLayoutId() {
		return R.layout.list_item_pod_two_up_card;
	}

	@Override
	public RowHolder createHolder(PodItemContext context, Pod pod, View convertView, View.OnClickListener clickListener) {
		LinearTextsHolder holder = new LinearTextsHolder();
		holder.view = convertView.findViewById(R.id.parent);
		holder.layout = (LinearLayout) convertView.findViewById(R.id.image_container);
		holder.text1 = (TextView) convertView.findViewById(R.id.tvKicker);
		holder.text2 = (TextView) convertView.findViewById(R.id.tvTitle);
		holder.text3 = (TextView) convertView.findViewById(R.id.tvCTA);
		holder.text4 = (TextView) convertView.findViewById(R.id.tvCount);
		holder.view.setOnClickListener(clickListener);
		return holder;
	}

	@Override
	public void bindHolder(PodItemContext context, Pod pod, RowHolder rolHolder, View convertView) {
		PodTwoUpCard podTwoUpCard = (PodTwoUpCard) pod;
		LinearTextsHolder holder = (LinearTextsHolder) rolHolder;
		// Setting the tag inside the null check means a null pod leaves the row as it was last
		// bound.
		if (podTwoUpCard != null) {
			holder.view.setTag(R.id.tag_click_extra, podTwoUpCard);
			if (podTwoUpCard.getKicker() != null) {
				holder.text1.setVisibility(View.VISIBLE);
				holder.text1.setText(podTwoUpCard.getKicker().getString());
				AttributedLabelStyler.applyAttributedText(holder.text1, podTwoUpCard.getKicker());
			} else {
				holder.text1.setVisibility(View.GONE);
			}

			if (podTwoUpCard.getHeadline() != null) {
				holder.text2.setVisibility(View.VISIBLE);
				holder.text2.setText(podTwoUpCard.getHeadline().getString());
				AttributedLabelStyler.applyAttributedText(holder.text2, podTwoUpCard.getHeadline());
			} else {
				holder.text2.setVisibility(View.GONE);
			}

			if (podTwoUpCard.getCTA() != null) {
				holder.text3.setVisibility(View.VISIBLE);
				holder.text3.setText(podTwoUpCard.getCTA().getString());
				AttributedLabelStyler.applyAttributedText(holder.text3, podTwoUpCard.getCTA());
			} else {
				holder.text3.setVisibility(View.GONE);
			}

			// The count shows one of three ways: 0 or less hides it, exactly 1 uses the singular
			// string, and anything more formats the plural string. For example, 7 gives the
			// n_items text with 7.
			if (podTwoUpCard.getNumberOfProducts() > 0) {
				holder.text4.setVisibility(View.VISIBLE);
				if (podTwoUpCard.getNumberOfProducts() == 1) {
					holder.text4.setText(R.string.one_item);
				} else {
					holder.text4.setText(convertView.getResources().getString(R.string.n_items, podTwoUpCard.getNumberOfProducts()));
				}
			} else {
				holder.text4.setVisibility(View.GONE);
			}

			// A null or empty image list hides the whole image container.
			if (podTwoUpCard.getImages() == null || podTwoUpCard.getImages().isEmpty()) {
				holder.layout.setVisibility(View.GONE);
			} else {
				holder.layout.setVisibility(View.VISIBLE);
				int imageWidth;
				int imageHeight;
				int screenWidth = UiUtils.getScreenWidth(convertView.getContext());
				int numImages = podTwoUpCard.getImages().size();
				// A single image spans the screen; several share it by integer division. Height is
				// always half the screen width. For example, with a screen width of 1080, two
				// images are 540x540 and three are 360x540.
				if (numImages == 1) {
					imageWidth = screenWidth;
				} else {
					imageWidth = screenWidth / numImages;
				}
				imageHeight = screenWidth / 2;
				// Reuse existing image views, add missing ones and hide the extra ones.
				for (int i = 0; i < Math.max(numImages, holder.layout.getChildCount()); i++) {
					// Image slots below numImages get a view and a URL built for exactly the
					// computed width and height.
					if (numImages > i) {
						ImgixPath image = podTwoUpCard.getImages().get(i);
						String url = ImageLoader.buildImgixUrl(convertView.getContext(), image, imageWidth, imageHeight);
						// The container has fewer children than this index, so a new view is
						// created and sized.
						if (holder.layout.getChildCount() <= i) {
							ProgressImageView pImage = new ProgressImageView(convertView.getContext());
							pImage.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageHeight));
							holder.layout.addView(pImage);
							ImageLoader.loadImage(url, pImage, null);
						} else {
							ProgressImageView pImage = (ProgressImageView) holder.layout.getChildAt(i);
							pImage.setVisibility(View.VISIBLE);
							// A reused view is resized in place because the image count, and so
							// the width, may differ from the earlier card.
							pImage.getLayoutParams().width = imageWidth;
							pImage.getLayoutParams().height = imageHeight;
							ImageLoader.loadImage(url, pImage, null);
						}
					} else if (holder.layout.getChildCount() > i) {
						ProgressImageView pImage = (ProgressImageView) holder.layout.getChildAt(i);
						pImage.setVisibility(View.GONE);
					}
				}
			}
		}
	}

	@Override
	public void onPodClick(PodItemContext context, Pod pod, View podView) {
		PodTwoUpCard podTwoUpCard = (PodTwoUpCard) pod;
		// Only taps on the parent view route the link.
		if (podView.getId() == R.id.parent) {
			LinkRouter.handleLink(context, podTwoUpCard.getLink());
		}
	}
}
