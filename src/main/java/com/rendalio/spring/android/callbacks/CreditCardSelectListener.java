/*
 * Callback through which a chosen PodCreditCard is handed back to its listener.
 */
package com.rendalio.spring.android.callbacks;

import com.spring.model.PodCreditCard;

public interface CreditCardSelectListener {

    void onCreditCardSelected(PodCreditCard papaCreditCard);

}
