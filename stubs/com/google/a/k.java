// Stands in for ProGuard's short name of Gson (the instance com.google.a.r builds), handing on to the real com.google.gson.Gson.
package com.google.a;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

public final class k {

   private final Gson gson;

   k(Gson gson) {
      this.gson = gson;
   }

   /** toJson */
   public String a(Object src) {
      return gson.toJson(src);
   }

   /** toJson */
   public String a(Object src, Type typeOfSrc) {
      return gson.toJson(src, typeOfSrc);
   }

   /** fromJson */
   public <T> T a(String json, Class<T> classOfT) {
      return gson.fromJson(json, classOfT);
   }

   public String toJson(Object src) {
      return gson.toJson(src);
   }

   public String toJson(Object src, Type typeOfSrc) {
      return gson.toJson(src, typeOfSrc);
   }

   public <T> T fromJson(String json, Class<T> classOfT) {
      return gson.fromJson(json, classOfT);
   }

   public <T> T fromJson(String json, Type typeOfT) {
      return gson.fromJson(json, typeOfT);
   }

   /** fromJson, as the network layer names it. */
   public <T> T parse(String json, Type typeOfT) {
      return gson.fromJson(json, typeOfT);
   }

   /** Makes every map nested in map a com.google.a.b.w, as this Gson's own parsing gives. */
   public void validate(Map map) {
      for (Object item : map.entrySet()) {
         final Map.Entry entry = (Map.Entry) item;
         if (entry.getValue() instanceof Map) {
            validate((Map) entry.getValue());
            if (!(entry.getValue() instanceof com.google.a.b.w)) {
               entry.setValue(new com.google.a.b.w((Map) entry.getValue()));
            }
         }
      }
   }
}
