/*
 * Gson type token for List<ImgixPath>, used when reading the image list back. It keeps a reference
 * to the viewer that created it.
 */
package com.rendalio.spring.android.fragments;

import com.google.gson.reflect.TypeToken;
import com.spring.model.ImgixPath;

import java.util.List;

final class ImgixPathListTypeArgs extends TypeToken<List<ImgixPath>> {
	final ImageViewPagerFragment viewer;

	ImgixPathListTypeArgs(ImageViewPagerFragment viewer) {
		this.viewer = viewer;
	}
}
