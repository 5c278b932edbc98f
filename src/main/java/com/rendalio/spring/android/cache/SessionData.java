/*
 * Holds the signed-in session, meaning auth data and buyer user, in the shape Gson writes to
 * storage. The JSON keys come from the annotations, not from the field names.
 */
package com.rendalio.spring.android.cache;

import com.google.gson.annotations.SerializedName;
import com.spring.model.AuthData;
import com.spring.model.BuyerUser;
import com.spring.model.Pod;
import com.spring.model.PodAddress;
import com.spring.model.PodCreditCard;

import java.util.ArrayList;
import java.util.List;

public final class SessionData {

   @SerializedName("k2kvBuB3")
   public AuthData authData;

   @SerializedName("Zt3yW8hK")
   public BuyerUser buyerUser;

   public static BuyerUser getBuyerUser(SessionData data) {
      return data.buyerUser;
   }

   /**
    * Normalizes the user on the way in. Null address and card lists become empty lists, then
    * entries of those types with id 0 are removed, so readers can iterate both lists without null
    * checks. The user object itself is changed, not copied.
    */
   public final void setBuyerUser(BuyerUser buyerUser) {
      this.buyerUser = buyerUser;

      if (this.buyerUser != null) {

         // replace missing lists with empty ones
         if (this.buyerUser.getShippingAddresses() == null) {
            this.buyerUser.setShippingAddresses(new ArrayList<Pod>());
         }
         if (this.buyerUser.getCreditCards() == null) {
            this.buyerUser.setCreditCards(new ArrayList<Pod>());
         }

         removeEmptyAddresses(this.buyerUser.getShippingAddresses());
         removeEmptyCreditCards(this.buyerUser.getCreditCards());
      }
   }

   private static void removeEmptyAddresses(List<Pod> pods) {
      if (pods != null) {
         int size = pods.size();
         // Walks backwards so that removing at i does not shift elements not yet visited. For
         // example, ids [5,0,0] remove index 2 then index 1, leaving [5]. Pods that are not
         // PodAddress are kept.
         for (int i = size - 1; i >= 0; i--) {
            if (pods.get(i) instanceof PodAddress && ((PodAddress)pods.get(i)).getId() == 0) {
               pods.remove(i);
            }
         }
      }
   }

   private static void removeEmptyCreditCards(List<Pod> pods) {
      if (pods != null) {
         int size = pods.size();
         for (int i = size - 1; i >= 0; i--) {
            if (pods.get(i) instanceof PodCreditCard && ((PodCreditCard)pods.get(i)).getId() == 0) {
               pods.remove(i);
            }
         }
      }
   }

}
