/*
 * Handles the result of an AddressDeleteRequest by removing the deleted address from two places.
 * The first is the pod list that PodListHelper finds for the stored user id. The second is the
 * buyer's shipping addresses in the session. The request object itself is the ApiResponse handed
 * back, so its addressId names the entry to remove.
 */
package com.rendalio.spring.android.pods;

import com.requests.core.ApiResponse;
import com.rendalio.spring.android.DataFragment;
import com.rendalio.spring.android.ResultHandler;
import com.rendalio.spring.android.api.requests.AddressDeleteRequest;
import com.rendalio.spring.android.cache.SessionData;
import com.rendalio.spring.android.cache.SessionManager;
import com.rendalio.spring.android.fragments.pods.PodListHelper;
import com.spring.model.Pod;
import com.spring.model.PodAddress;

import java.util.List;

final class DeleteAddressCallback extends ResultHandler {
    final AddressBinder owner;
    /**
     * Holds the data id of the fragment that issued the delete; it selects which pod list
     * PodListHelper returns.
     */
    final String userId;

    DeleteAddressCallback(final AddressBinder owner, final String userId) {
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public final void onSuccess(final ApiResponse result, final DataFragment fragment) {
        final AddressDeleteRequest request = (AddressDeleteRequest) result;

        final PodListHelper list = new PodListHelper(this.userId);
        final List<Pod> pods = list.getPods(fragment);

        // Only the first PodAddress with a matching id is removed, and the break ends the loop
        // right after the removal shifts the later indices.
        for (int i = 0; i < pods.size(); i++) {
            if (pods.get(i) instanceof PodAddress) {
                if (((PodAddress) pods.get(i)).getId() == request.addressId) {
                    pods.remove(i);
                    break;
                }
            }
        }

        // remove the deleted address from the session's saved shipping addresses

        final SessionManager manager = SessionManager.getInstance();
        final int itemId = request.addressId;

        try {
            if (SessionData.getBuyerUser(manager.session) != null
                    && SessionData.getBuyerUser(manager.session).getShippingAddresses() != null) {
                // The session list is walked from the end and stops at the first match found
                // there. Entries that are not PodAddress are skipped.
                for (int i = SessionData.getBuyerUser(manager.session).getShippingAddresses().size() - 1; i >= 0; i--) {
                    if (SessionData.getBuyerUser(manager.session).getShippingAddresses().get(i) instanceof PodAddress) {
                        if (((PodAddress) SessionData.getBuyerUser(manager.session).getShippingAddresses().get(i)).getId() == itemId) {
                           SessionData.getBuyerUser(manager.session).getShippingAddresses().remove(i);
                            break;
                        }
                    }
                }
            }
        } catch (java.lang.Exception e) {

        }
    }

    @Override
    public final void onError(final ApiResponse result, final DataFragment fragment) {
    }
}
