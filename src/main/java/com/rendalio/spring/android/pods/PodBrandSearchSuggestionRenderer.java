/*
 * Renders a brand search suggestion pod as a row with an optional image and two optional styled
 * labels, and follows the pod's link when the row is tapped. createViewHolder runs once per
 * inflated layout to cache view references and attach the shared click listener to the parent
 * container. bindViewHolder runs each time a pod is shown in that reused layout, and handleClick
 * runs when the container is tapped.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.ScreenHelper;
import com.rendalio.spring.android.share.ImageLoader;
import com.rendalio.spring.android.share.LinkRouter;
import com.spring.model.ImgixPath;
import com.spring.model.Link;
import com.spring.model.Pod;
import com.spring.model.PodBrandSearchSuggestion;

public class PodBrandSearchSuggestionRenderer extends PodItemBinder {

    private static final String TAG = PodBrandSearchSuggestionRenderer.class.getSimpleName();

    @Override
    public final RowHolder createViewHolder(PodItemContext context, Pod pod, View convertView, View.OnClickListener clickListener) {
        ImageTwoTextHolder vh = new ImageTwoTextHolder();

        // Parent Layout
        vh.container = convertView.findViewById(R.id.parent);

        // textview(s)
        vh.name = (TextView) convertView.findViewById(R.id.left_label);
        vh.detail = (TextView) convertView.findViewById(R.id.right_label);

        // image
        vh.avatar = (ImageView) convertView.findViewById(R.id.image);
        // Only the parent container gets the click listener, and handleClick acts only on that
        // same id.
        vh.container.setOnClickListener(clickListener);

        return vh;
    }

    @Override
    public final void handleClick(PodItemContext context, Pod pod, View v) {
        PodBrandSearchSuggestion data = (PodBrandSearchSuggestion) pod;


        Link link = data.getLink();

        int id = v.getId();
        // A click from any other view, or on a pod without a link, does nothing.
        if (id == R.id.parent && link != null) {
            LinkRouter.handleLink(context, data.getLink());
        }
    }

    @Override
    public final void bindViewHolder(PodItemContext context, Pod pod, RowHolder holder, View convertView) {
        PodBrandSearchSuggestion data = (PodBrandSearchSuggestion) pod;

        ImageTwoTextHolder h = (ImageTwoTextHolder) holder;

        // Both labels are hidden first because the holder is reused across pods. Each label is
        // shown again only if the current pod supplies it, so a pod with only a left label shows
        // one line.
        h.name.setVisibility(View.GONE);
        h.detail.setVisibility(View.GONE);

        if (data.getLeftAttributedLabel() != null) {
            String text = data.getLeftAttributedLabel().getString();

            h.name.setVisibility(View.VISIBLE);
            h.name.setText(text);

            AttributedLabelStyler.applyAttributedText(h.name, data.getLeftAttributedLabel());
        }

        if (data.getRightAttributedLabel() != null) {
            String text = data.getRightAttributedLabel().getString();

            h.detail.setVisibility(View.VISIBLE);
            h.detail.setText(text);

            AttributedLabelStyler.applyAttributedText(h.detail, data.getRightAttributedLabel());
        }

        // The image is requested at the fixed small brand icon width, with its height scaled by
        // ScreenHelper to the image's aspect ratio. The ImageView is then sized to exactly those
        // pixel dimensions so the loaded bitmap fits without rescaling.
        if (data.getImgixData() != null) {
            ImgixPath imageUrl = data.getImgixData();

            int imageSize = convertView.getResources().getDimensionPixelSize(R.dimen.brand_icon_small_size);
            int adjustedHeight = ScreenHelper.getInstance().aspectAdjustedHeight(imageSize, imageUrl);
            String url = ImageLoader.buildImgixUrl(convertView.getContext(), imageUrl,
                    imageSize, adjustedHeight);
            ImageLoader.loadImage(url, h.avatar, null);

            h.avatar.getLayoutParams().width = imageSize;
            h.avatar.getLayoutParams().height = adjustedHeight;
        }

        // Attaches the current pod to the container under tag_click_extra, replacing any pod left
        // by an earlier bind of this reused view.
        h.container.setTag(R.id.tag_click_extra, data);
    }

    @Override
    public final Class getPodClass() {
        return PodBrandSearchSuggestion.class;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.list_item_pod_brand_search_suggestion;
    }

}
