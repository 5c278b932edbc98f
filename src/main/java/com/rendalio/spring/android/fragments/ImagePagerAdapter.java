/*
 * Builds the pages of a full-screen image viewer. Each page is a ProgressImageView2 whose
 * AsyncImageView gets the shared tap and vertical-scroll listeners. Each page is sized to the
 * screen width, with a height from ScreenHelper.aspectAdjustedHeight, and loaded from a URL built
 * by ImageLoader.buildImgixUrl. The page view is also the key object, so isViewFromObject compares
 * by identity and destroyItem removes that same view.
 */
package com.rendalio.spring.android.fragments;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.rendalio.spring.android.cache.ScreenHelper;
import com.rendalio.spring.android.share.ImageLoader;
import com.rendalio.spring.android.views.ProgressImageView2;
import com.spring.model.ImgixPath;

import java.util.ArrayList;
import java.util.List;

import photo.zoom.image.view.AsyncImageView;
import photo.zoom.image.view.OnVerticalScrollListener;
import photo.zoom.image.view.OnViewTapListener;

final class ImagePagerAdapter extends PagerAdapter {
	private OnVerticalScrollListener closeListener;
	private OnViewTapListener tapListener;
	private List<ImgixPath> images;

	public final Object instantiateItem(ViewGroup container, int position) {
		ProgressImageView2 progressImageView = new ProgressImageView2(container.getContext());
		AsyncImageView imageView = (AsyncImageView) progressImageView.getImageView();
		imageView.setOnViewTapListener(this.tapListener);
		imageView.setOnVerticalScrollListener(this.closeListener);
		// -1, -1 are MATCH_PARENT for width and height. The view is in the container before the
		// image starts loading.
		container.addView(progressImageView, -1, -1);
		// position is expected below getCount, which is the range the pager asks for.
		ImgixPath imgixPath = this.images.get(position);
		int width = ScreenHelper.getInstance().widthPixels;
		ScreenHelper.getInstance();
		int height = ScreenHelper.aspectAdjustedHeight(width, imgixPath);
		String imgixUrl = ImageLoader.buildImgixUrl(container.getContext(), imgixPath, width, height);
		ImageLoader.loadImageWithHolder(imgixUrl, progressImageView, null);
		return progressImageView;
	}

	public ImagePagerAdapter(List<ImgixPath> images, OnVerticalScrollListener closeListener, OnViewTapListener tapListener) {
		this.closeListener = closeListener;
		this.tapListener = tapListener;
		this.images = images;
		// A null list becomes empty, so getCount returns 0 and no page is built.
		if(this.images == null) {
			this.images = new ArrayList<>();
		}

	}

	public final int getCount() {
		return this.images.size();
	}

	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
