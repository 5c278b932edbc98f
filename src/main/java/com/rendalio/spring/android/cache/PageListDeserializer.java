package com.rendalio.spring.android.cache;

import com.google.a.u;
import com.google.a.v;
import com.google.a.w;
import com.spring.model.PodPagingCarousel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class PageListDeserializer implements v<List<PodPagingCarousel.Page>> {
   @Override
   public List<PodPagingCarousel.Page> deserialize(w jsonElement, Type type,
                                          u jsonDeserializationContext) {
      List<PodPagingCarousel.Page> pages = new ArrayList<PodPagingCarousel.Page>();

      // Each element picks its page class from its "type" value. Types other than the three below
      // are dropped, so the result can be shorter than the input, or empty.
      for (w element : jsonElement.h()) {

         String podType = element.g().a("type").b();
         if ("shop_home_spotlight".equals(podType)) {
            pages.add(jsonDeserializationContext.a(element, PodPagingCarousel.PageShopHomeSpotlight.class));
         }
         else if ("shop_home_brand".equals(podType)) {
            pages.add(jsonDeserializationContext.a(element, PodPagingCarousel.PageShopHomeBrand.class));
         }
         else if ("two_up_card".equals(podType)) {
            pages.add(jsonDeserializationContext.a(element, PodPagingCarousel.PageTwoUpCard.class));
         }
      }

      return pages;
   }
}
