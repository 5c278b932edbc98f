/*
 * Gson type token for List<ImgixPath>, used when writing the viewer's image list to JSON.
 */
package com.rendalio.spring.android.fragments;

import com.google.gson.reflect.TypeToken;
import com.spring.model.ImgixPath;

import java.util.List;

final class ImgixPathListType extends TypeToken<List<ImgixPath>> {
}
