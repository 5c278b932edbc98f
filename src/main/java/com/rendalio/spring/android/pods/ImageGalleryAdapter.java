/*
 * Feeds a Gallery with square, screen-wide images that loop endlessly. With two or more images the
 * adapter reports Integer.MAX_VALUE items, and wrapIndex folds every position back onto the real
 * list before an item, id or image is looked up. Views are reused when possible, and each one is
 * given an Imgix URL sized to the screen width, with a placeholder colour shown while it loads.
 */
package com.rendalio.spring.android.pods;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.share.ImageLoader;
import com.rendalio.spring.android.share.UiUtils;
import com.rendalio.spring.android.views.ProgressImageView;
import com.spring.model.ImgixPath;

import java.util.ArrayList;
import java.util.List;

final class ImageGalleryAdapter extends BaseAdapter {

    private Context context;
    private List<ImgixPath> imageUrls;
    private ColorDrawable placeholder;
    private int imageSize;

    public ImageGalleryAdapter(Context context, List<ImgixPath> imageUrls) {
        this.context = context;
        this.imageSize = UiUtils.getScreenWidth(context);
        placeholder = new ColorDrawable(this.context.getResources().getColor(R.color.image_placeholder));
        this.imageUrls = imageUrls;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        if (this.imageUrls == null) {
            this.imageUrls = new ArrayList<>();
        }
    }


    @Override
    public final int getCount() {
        // A single image gives a count of 1, so there is no looping. Two or more give
        // Integer.MAX_VALUE so the gallery can keep scrolling.
        return imageUrls.size() > 1 ? Integer.MAX_VALUE : imageUrls.size();
    }


    @Override
    public final Object getItem(int position) {
        return imageUrls.get(wrapIndex(position));
    }


    @Override
    public final long getItemId(int position) {
        return wrapIndex(position);
    }


    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        ProgressImageView progressImageView;

        if (view == null) {
            progressImageView = new ProgressImageView(context);
            // Only new views get the square, one-screen-width layout; recycled views keep the size
            // they were given.
            progressImageView.setLayoutParams(new Gallery.LayoutParams(imageSize, imageSize));
        } else {
            progressImageView = (ProgressImageView) view;
        }
        position = wrapIndex(position);
        String url = ImageLoader.buildImgixUrl(context, this.imageUrls.get(position), imageSize, imageSize);
        ImageLoader.loadImage(url, progressImageView, placeholder);

        return progressImageView;
    }


    final int wrapIndex(int position) {

        // With 3 images, position 7 maps to 7 % 3 = 1, position -1 maps to -1 + 3 = 2, and
        // positions 0 to 2 pass through unchanged.
        if (position >= imageUrls.size()) {
            position = position % imageUrls.size();
        } else if (position < 0) {
            position = position + imageUrls.size();
        }

        return position;
    }
}
