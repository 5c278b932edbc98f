package com.rendalio.spring.android.cache;

import com.google.a.c.a_2;
import com.spring.model.PodPagingCarousel;

import java.util.List;

/**
 * Empty subclass fixing its superclass's type argument to List<PodPagingCarousel.Page>.
 */
public final class PodPageListType extends a_2<List<PodPagingCarousel.Page>> {}
