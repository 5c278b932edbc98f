/*
 * Turns a JSON array of carousel pages into a list of Page subclasses. Each element's type string
 * picks the class, and Gson's context fills in the fields. Elements with any other type are
 * dropped, so the list can be shorter than the array.
 */
package com.rendalio.spring.android.cache;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.spring.model.PodPagingCarousel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class PageListDeserializer implements JsonDeserializer<List<PodPagingCarousel.Page>> {
   @Override
   public List<PodPagingCarousel.Page> deserialize(JsonElement jsonElement, Type type,
                                          JsonDeserializationContext jsonDeserializationContext) {
      List<PodPagingCarousel.Page> pages = new ArrayList<PodPagingCarousel.Page>();

      for (JsonElement element : jsonElement.getAsJsonArray()) {

         // An element without a type member, or one that is not an object, throws here and aborts
         // the whole list. For example, types spotlight, video, two_up_card give two pages in that
         // order.
         String podType = element.getAsJsonObject().get("type").getAsString();
         if ("shop_home_spotlight".equals(podType)) {
            pages.add(jsonDeserializationContext.deserialize(element, PodPagingCarousel.PageShopHomeSpotlight.class));
         }
         else if ("shop_home_brand".equals(podType)) {
            pages.add(jsonDeserializationContext.deserialize(element, PodPagingCarousel.PageShopHomeBrand.class));
         }
         else if ("two_up_card".equals(podType)) {
            pages.add(jsonDeserializationContext.deserialize(element, PodPagingCarousel.PageTwoUpCard.class));
         }
      }

      return pages;
   }
}
