/*
 * Loads remote images into views and resolves image identifiers. getDrawableResId maps a file name
 * to a drawable resource id. loadImage and loadImageWithHolder start a load through h_2, or pass
 * the view to h_2.a when there is no url. buildImgixUrl builds an imgix query url from an
 * ImgixPath.
 */
package com.rendalio.spring.android.share;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.a.a.d_2;
import com.a.a.h_2;
import com.rendalio.spring.android.callbacks.ProgressImageHolder;
import com.spring.model.ImgixPath;

public final class ImageLoader {
	public static int defaultPlaceholder;
	
	/**
	 * Normalizes the name before lookup: for example, "My-Icon.PNG" becomes "my_icon". Returns 0
	 * when the context is null, the name is empty or no drawable matches.
	 */
	public static int getDrawableResId(Context context, String fileNameInRrawable) {
		int id = 0;
		if (context != null && !TextUtils.isEmpty(fileNameInRrawable)) {
			fileNameInRrawable = fileNameInRrawable.toLowerCase();
			if (fileNameInRrawable.contains("-")) {
				fileNameInRrawable = fileNameInRrawable.replaceAll("-", "_");
			}
			// The check is indexOf > 0, so a name that starts with a dot, such as ".hidden", keeps
			// its whole text.
			if (!TextUtils.isEmpty(fileNameInRrawable) && fileNameInRrawable.indexOf(".") > 0) {
				fileNameInRrawable = fileNameInRrawable.substring(0, fileNameInRrawable.indexOf("."));
			}
			id = context.getResources().getIdentifier(fileNameInRrawable, "drawable", context.getPackageName());
		}
		return id;
	}

	/**
	 * Load an image from an url.  If the url is empty, clear the view.
	 */
	public static final void loadImage(String url, ImageView imageView, Drawable placeholder) {
		if (!TextUtils.isEmpty(url)) {
			d_2<String> picass = h_2.c(imageView.getContext())
				.a(url);
			picass.a(com.a.a.d.b.e.SOURCE);
			picass.e();
			if (placeholder != null) {
				picass.b(placeholder);
			}
			picass.a();
			picass.a(imageView);
		}
		else {
			h_2.a(imageView);
		}
	}
	public static final void loadImageWithHolder(String url, ProgressImageHolder holder, Drawable placeholder) {
		if (!TextUtils.isEmpty(url) && holder.getImageView() != null) {
			d_2<String> picass = h_2.c(holder.getImageView().getContext())
				.a(url);
			picass.a(com.a.a.d.b.e.SOURCE);
			picass.e();
			picass.a();
			if (placeholder != null) {
				picass.b(placeholder);
			}
			// Unlike loadImage, the result goes to a LoadingImageTarget that wraps both the
			// holder's view and the holder.
			picass.a(new LoadingImageTarget(holder.getImageView(), holder));
		}
		else if (holder.getImageView() != null) {
			h_2.a(holder.getImageView());
		}
	}
	/**
	 * Returns null for a null path and the fallback url when the bucket is empty. Otherwise, with
	 * no fit, width 200 and height 0, the query is "?fit=clip&w=200", with no height parameter.
	 */
	public static String buildImgixUrl(Context context, ImgixPath imgixPath, int width, int height) {
		// build the imgix url
		if (imgixPath != null && TextUtils.isEmpty(imgixPath.getBucket())) {
			return imgixPath.getFallbackUrl();
		}
		else if (imgixPath != null) {
			String fit = !TextUtils.isEmpty(imgixPath.getFit()) ? imgixPath.getFit() : "clip";
			StringBuilder sb = new StringBuilder();
			sb.append("http://" + imgixPath.getBucket() + ".imgix.net" + imgixPath.getPath() + "?fit=" + fit);
			if (width > 0) {
				sb.append("&w=" + width);
			}
			if (height > 0) {
				sb.append("&h=" + height);
			}
			if (!TextUtils.isEmpty(imgixPath.getCrop())) {
				sb.append("&crop=" + imgixPath.getCrop());
			}
			// The invert parameter is added only when it is true, so it always reads
			// "&invert=true".
			if (imgixPath.getInvert()) {
				sb.append("&invert=" + (imgixPath.getInvert() ? "true" : "false"));
			}
			// swap in the retina logo
			if (context.getResources().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_XHIGH)
				sb.append("#@2x.png");
			// On screens at XHIGH density or above, the url ends with "#@2x.png". This is the only
			// line that reads the context, so a null context fails only when the bucket is set.
			return sb.toString();
		}
		else {
			return null;
		}
	}
}
