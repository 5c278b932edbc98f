/*
 * If no usable ID is stored, obtains one with the sender ID and sends it with the ANDROID_ID in a
 * RegistrationRequest. That request is left in the field for RegistrationCallback. Any exception
 * is swallowed, so a failure shows only as a null request.
 */
package com.rendalio.spring.android.cache;

import android.text.TextUtils;

import com.requests.core.ApiResponse;
import com.rendalio.spring.android.api.requests.RegistrationRequest;

public final class RegistrationTask extends ApiResponse {

   final PushRegistrar owner;

   public RegistrationTask(PushRegistrar owner) {
      this.owner = owner;
   }

   @Override
   public final void execute() {
      try {
         String registrationId = PushRegistrar.readStoredRegistrationId(owner.context);
         if (TextUtils.isEmpty(registrationId)) {

            registrationId = owner.gcm.a("YOUR_GCM_SENDER_ID");

            if (!TextUtils.isEmpty(registrationId)) {
               request = new RegistrationRequest(owner.androidId, registrationId);
               request.execute();
            }
         }
      } catch (Exception e) {
      }
   }

   RegistrationRequest request;

}
