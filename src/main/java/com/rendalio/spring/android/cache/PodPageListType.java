/*
 * Carries the full generic type List<PodPagingCarousel.Page> for Gson, which a plain class literal
 * cannot express.
 */
package com.rendalio.spring.android.cache;

import com.google.gson.reflect.TypeToken;
import com.spring.model.PodPagingCarousel;

import java.util.List;

public final class PodPageListType extends TypeToken<List<PodPagingCarousel.Page>> {}
