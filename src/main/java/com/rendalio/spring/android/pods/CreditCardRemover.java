/*
 * Runs after a successful card deletion request and removes the deleted card from two places: the
 * pod list that PodListHelper reads from the DataFragment for this user, and the buyer user's card
 * list in the SessionManager session. onError does nothing.
 */
package com.rendalio.spring.android.pods;

import com.requests.core.ApiResponse;
import com.rendalio.spring.android.DataFragment;
import com.rendalio.spring.android.ResultHandler;
import com.rendalio.spring.android.api.requests.DeleteCreditCardRequest;
import com.rendalio.spring.android.cache.SessionData;
import com.rendalio.spring.android.cache.SessionManager;
import com.rendalio.spring.android.fragments.pods.PodListHelper;
import com.spring.model.Pod;
import com.spring.model.PodCreditCard;

import java.util.List;

final class CreditCardRemover extends ResultHandler {
	final PodCreditCardRenderer parent;
	final String userId;
	CreditCardRemover(PodCreditCardRenderer parent, String userId) {
		super();
		this.parent = parent;
		this.userId = userId;
	}
	@Override
	public final void onSuccess(ApiResponse response, DataFragment dataFragment) {
		DeleteCreditCardRequest req = (DeleteCreditCardRequest) response;
		// make sure to remove this from the existing datafragment
		PodListHelper helper = new PodListHelper(userId);
		List<Pod> pods = helper.getPods(dataFragment);
		// The loop stops at the first PodCreditCard whose id matches, so removing by index never
		// shifts an unchecked element past the loop.
		for (int i = 0; i < pods.size(); i++) {
			if (pods.get(i) instanceof PodCreditCard && ((PodCreditCard) pods.get(i)).getId() == req.cardId) {
				pods.remove(i);
				break;
			}
		}
		// remove the card from the session data
		SessionManager sessionManager = SessionManager.getInstance(); 
		int cardId = req.cardId;
		try {
			// With no buyer user or no card list, there is nothing to remove from the session.
			if (SessionData.getBuyerUser(sessionManager.session) == null || SessionData.getBuyerUser(sessionManager.session).getCreditCards() == null) {
				return;
			}
			// Scans from the end and removes only the last matching card; any exception, such as
			// an entry failing the PodCreditCard cast, is swallowed.
			for (int i = SessionData.getBuyerUser(sessionManager.session).getCreditCards().size() - 1; i >= 0; i--) {
				if (((PodCreditCard) SessionData.getBuyerUser(sessionManager.session).getCreditCards().get(i)).getId() == cardId) {
					SessionData.getBuyerUser(sessionManager.session).getCreditCards().remove(i);
					return;
				}
			}
		} catch (Exception e) {
		}
	}
	@Override
	public final void onError(ApiResponse response, DataFragment dataFragment) {
	}
}
