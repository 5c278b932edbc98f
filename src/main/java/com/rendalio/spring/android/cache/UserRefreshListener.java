package com.rendalio.spring.android.cache;

import com.c.a.b_2;
import com.rendalio.spring.android.api.requests.CurrentUserRequest;

final class UserRefreshListener extends b_2<CurrentUserRequest> {

   final SessionManager manager;

   UserRefreshListener(SessionManager owner) {
      manager = owner;
   }

   @Override
   public final void a(CurrentUserRequest data) {
      // No response leaves the session untouched. Persist failures are swallowed, and the listener
      // is still notified with the in-memory change.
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
