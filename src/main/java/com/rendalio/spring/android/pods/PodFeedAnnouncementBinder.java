/*
 * Binds full-width announcement banners. Each shows a background image sized to the screen width
 * and the pod's scaled height, an optional button label, a stack of centered text lines rebuilt on
 * each bind, an optional dim tint and an optional inset triangle. Taps go through openLink, and
 * handleClick does nothing. Links starting with http or https open through UiUtils; any other link
 * opens in AlertsFragment inside ActivityShell.
 */
package com.rendalio.spring.android.pods;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.a.b_2;
import com.a.a.d_2;
import com.a.a.h_2;
import com.rendalio.spring.android.ActivityShell;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.ScreenHelper;
import com.rendalio.spring.android.fragments.AlertsFragment;
import com.rendalio.spring.android.share.UiUtils;
import com.spring.model.AttributedString;
import com.spring.model.ColorRGBA;
import com.spring.model.Pod;
import com.spring.model.PodFeedAnnouncement;

public final class PodFeedAnnouncementBinder extends PodItemBinder {
	@Override public final Class getPodClass() {
		return PodFeedAnnouncement.class;
	}

	@Override public final int getLayoutId() {
		return R.layout.list_item_pod_feed_announcement;
	}

	@Override public final RowHolder createViewHolder(
			PodItemContext context, Pod pod, View row, View.OnClickListener clickListener) {
		ImageGroupHolder holder = new ImageGroupHolder();

		holder.container = row.findViewById(R.id.parent);
		holder.image = (ImageView)row.findViewById(R.id.background);
		holder.content = (ViewGroup)row.findViewById(R.id.linesParent);
		holder.divider = row.findViewById(R.id.btnParent);
		holder.label = (TextView)row.findViewById(R.id.btn);
		holder.footer = row.findViewById(R.id.insetTriangle);

		// Container and image widths are fixed to the screen width once, when the holder is
		// created.
		holder.container.getLayoutParams().width = ScreenHelper.getInstance().widthPixels;
		holder.image.getLayoutParams().width = ScreenHelper.getInstance().widthPixels;

		return holder;
	}

	@Override public final void bindViewHolder(PodItemContext context, Pod pod, RowHolder row, View base) {
		PodFeedAnnouncement announcement = (PodFeedAnnouncement)pod;
		ImageGroupHolder holder = (ImageGroupHolder)row;
		int height = announcement.getHeight();
		// Lines wrap at a share of the screen width; for example, 1080 pixels times 0.8 rounds to
		// 864.
		int textWidth = Math.round((float)ScreenHelper.getInstance().widthPixels * announcement.getTextWidthPct());
		// setViewHeight receives the unscaled height, and height itself is scaled only later,
		// inside the positive branch.
		ScreenHelper.getInstance().setViewHeight(holder.container, height);
		ScreenHelper.getInstance().setViewHeight(holder.image, height);
		// The button area starts hidden and is shown only when the height is positive and the
		// button title is not empty.
		holder.divider.setVisibility(View.GONE);
		if(height > 0) {
			height = ScreenHelper.getInstance().scaleToScreen(height);
			int widthPixels = ScreenHelper.getInstance().widthPixels;
			String imageUrl = announcement.getImageUrl();
			ImageView image = holder.image;
			// The chained h_2 request runs only when the URL is not empty and both sizes are
			// positive, using the screen width and the scaled height. Otherwise h_2.a is called
			// with the view.
			if(!TextUtils.isEmpty(imageUrl) && height > 0 && widthPixels > 0) {
				d_2 request = h_2.c(image.getContext()).a(imageUrl);
				new b_2(request, request.a, request.b, request.c)
						.a(com.a.a.d.b.e.SOURCE)
						.a(widthPixels, height)
						.a()
						.a(image);
			} else {
				h_2.a(image);
			}
			if(!TextUtils.isEmpty(announcement.getButtonTitle())) {
				holder.label.setText(announcement.getButtonTitle());
				holder.divider.setVisibility(View.VISIBLE);
			}
		}
		// Old lines are removed before rebuilding because the content group may hold views from an
		// earlier bind. A zero or negative height leaves it empty.
		holder.content.removeAllViews();
		if(height > 0 && announcement.getLines() != null && announcement.getLines().size() > 0) {
			for(int i = 0; i < announcement.getLines().size(); i++) {
				PodFeedAnnouncement.Line line = announcement.getLines().get(i);
				if(line.getAttributedString() != null) {
					AttributedString string = line.getAttributedString();
					if(!TextUtils.isEmpty(string.getString())) {
						LinearLayout.LayoutParams params =
								new LinearLayout.LayoutParams(
										ViewGroup.LayoutParams.WRAP_CONTENT,
										ViewGroup.LayoutParams.WRAP_CONTENT
								);
						// Every line except the last gets 2 dp of extra line spacing, which is
						// taken back out of its bottom margin. With three lines and spaceAfter 8,
						// the first two get dpToPx(8) minus dpToPx(2) and the last gets dpToPx(8).
						int lineSpace = (i < announcement.getLines().size() - 1
								? ScreenHelper.getInstance().dpToPx(2)
								: 0);
						params.bottomMargin = ScreenHelper.getInstance().dpToPx(line.getSpaceAfter()) - lineSpace;
						params.leftMargin = ScreenHelper.getInstance().dpToPx(10);
						params.rightMargin = ScreenHelper.getInstance().dpToPx(10);
						params.gravity = Gravity.CENTER;

						TextView title = new TextView(base.getContext());
						title.setLayoutParams(params);
						title.setLineSpacing(lineSpace, 1);
						title.setGravity(Gravity.CENTER);
						title.setText(string.getString());
						title.setWidth(textWidth);
						// Text size is set in raw pixels from the text_size_large dimension, so it
						// is not scaled a second time.
						title.setTextSize(TypedValue.COMPLEX_UNIT_PX, title.getResources().getDimensionPixelSize(
								R.dimen.text_size_large));

						holder.content.addView(title);

						// Attribute styling is applied after the plain text is set, and only when
						// the string has attributes.
						if(string.getAttributes() != null && string.getAttributes().size() > 0) {
							AttributedLabelStyler.applyAttributedText(title, string);
						}
					}
				}
			}
		}
		// A positive dimImage becomes the alpha of a black color filter over the image; otherwise
		// any earlier filter is cleared.
		if(announcement.getDimImage() > 0.0f) {
			ColorRGBA color = new ColorRGBA(0, 0, 0, announcement.getDimImage());
			int colorInt = AttributedLabelStyler.toColorInt(color);
			holder.image.setColorFilter(colorInt);
		} else {
			holder.image.clearColorFilter();
		}
		if(announcement.isInsetTriangle()) {
			holder.footer.setVisibility(View.VISIBLE);
		} else {
			holder.footer.setVisibility(View.GONE);
		}
		holder.container.setEnabled(announcement.getIsTappable());
	}

	@Override public final void openLink(Pod pod, Fragment fragment) {
		PodFeedAnnouncement announcement = (PodFeedAnnouncement)pod;
		// Nothing opens when the link is empty or the pod is not tappable.
		if(!TextUtils.isEmpty(announcement.getLink()) && announcement.getIsTappable()) {
			if(announcement.getLink().startsWith("http://")
					|| announcement.getLink().startsWith("https://")) {
				UiUtils.openUrl(fragment.getActivity(), announcement.getLink());
			} else {
				Intent intent = ActivityShell.createIntent(
						fragment.getActivity(), AlertsFragment.class);
				AlertsFragment.addExtras(intent, announcement.getLink(), announcement.getLinkTitle());
				fragment.startActivity(intent);
			}
		}
	}

	@Override public final void handleClick(PodItemContext context, Pod pod, View row) {

	}
}
