package com.rendalio.spring.android.cache;

import com.google.a.b_2;
import com.google.a.c_2;
import com.spring.model.BuyerUser;

public final class CreditCardExclusionStrategy implements b_2 {
   @Override
   public final boolean a(c_2 field) {
      // True only for credit_cards declared by BuyerUser itself. Same-named fields in any other
      // class, subclasses included, give false.
      return field.a.getDeclaringClass() == BuyerUser.class
              && field.a.getName().equals("credit_cards");
   }
}
