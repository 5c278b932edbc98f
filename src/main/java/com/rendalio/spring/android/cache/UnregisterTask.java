/*
 * When a usable ID is stored, calls owner.gcm.a() and then clears the stored ID, so the next
 * RegistrationTask fetches a new one. Without a stored ID it does nothing, and every exception,
 * including one from a null gcm, is swallowed.
 */
package com.rendalio.spring.android.cache;

import android.text.TextUtils;

import com.requests.core.ApiResponse;

public final class UnregisterTask extends ApiResponse {

   final PushRegistrar owner;

   public UnregisterTask(PushRegistrar owner) {
      this.owner = owner;
   }

   @Override
   public final void execute() {
      try {
         String registrationId = PushRegistrar.readStoredRegistrationId(owner.context);
         boolean hasId = !TextUtils.isEmpty(registrationId);

         if (hasId) {
            owner.gcm.a();

            if (!TextUtils.isEmpty(registrationId)) {
               PushRegistrar.storeRegistrationId(owner, "");
            }
         }
      } catch (Exception e) {
      }
   }

}
