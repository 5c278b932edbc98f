/*
 * Tells Gson to leave out the credit_cards field declared on BuyerUser. Fields with that name on
 * other classes are kept, and no class is skipped as a whole.
 */
package com.rendalio.spring.android.cache;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.spring.model.BuyerUser;

public final class CreditCardExclusionStrategy implements ExclusionStrategy {
   @Override
   public final boolean shouldSkipField(FieldAttributes field) {
      return field.getDeclaringClass() == BuyerUser.class
              && field.getName().equals("credit_cards");
   }

   @Override
   public final boolean shouldSkipClass(Class<?> clazz) {
      return false;
   }
}
