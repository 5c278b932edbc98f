/*
 * Handles a CurrentUserRequest result. A non-null response replaces the buyer user in the session,
 * the session is saved with any error ignored, and sessionListener is told after the save attempt.
 * A null response changes nothing and fires no callback.
 */
package com.rendalio.spring.android.cache;

import com.requests.core.ResponseCallback;
import com.rendalio.spring.android.api.requests.CurrentUserRequest;

final class UserRefreshListener extends ResponseCallback<CurrentUserRequest> {

   final SessionManager manager;

   UserRefreshListener(SessionManager owner) {
      manager = owner;
   }

   @Override
   public final void a(CurrentUserRequest data) {
      if (data.response != null) {
         manager.session.setBuyerUser(data.response.getData());
         try {
            manager.persistSession();
         }
         catch (Exception e) {
         }

         if (manager.sessionListener != null) {
            manager.sessionListener.onSessionChanged();
         }
      }
   }
}
