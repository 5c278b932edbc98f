/*
 * Receives the finished RegistrationTask and saves its registration ID only when the task built a
 * request and that request got a response. A task that skipped registration leaves request null,
 * so nothing is stored.
 */
package com.rendalio.spring.android.cache;

import android.text.TextUtils;

import com.requests.core.ResponseCallback;
import com.rendalio.spring.android.api.requests.RegistrationRequest;

final class RegistrationCallback extends ResponseCallback<RegistrationTask> {

   final PushRegistrar owner;

   RegistrationCallback(PushRegistrar owner) {
      this.owner = owner;
   }

   @Override
   public final void a(RegistrationTask apiResponse) {
      RegistrationRequest registrationRequest = apiResponse.request;
      if (registrationRequest != null && registrationRequest.response != null) {
         String regId = registrationRequest.registrationId;
         if (!TextUtils.isEmpty(regId)) {
            PushRegistrar.storeRegistrationId(owner, regId);
         }
      }
   }
}
