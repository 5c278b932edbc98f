/*
 * Tests of the shared Gson in GsonHolder and of session persistence. The first two tests parse
 * server-shaped JSON and check how pod types map to model classes and which BuyerUser fields are
 * written back out. The third stores auth data in SessionManager, runs the application's onCreate
 * again as on a new start, and checks that the session and the Authorization header come back.
 */
package com.rendalio.spring.android.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.spring.model.AuthData;
import com.spring.model.BuyerUser;
import com.spring.model.Pod;
import com.spring.model.PodAddress;
import com.spring.model.PodLabel;
import com.spring.model.PodPagingCarousel;
import com.spring.model.PodUnsupported;
import com.spring.model.responses.ResponsePods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The Gson that App builds, and the session that SecurePrefs keeps between starts. */
@RunWith(RobolectricTestRunner.class)
public class GsonAndSessionTest {

    @Test
    public void podListKeepsKnownTypesAsTheirModelsAndDropsUnknownOnes() {
        // Four rows are given: a label, an unknown type, an address and a paging carousel. The
        // header uses the same unknown type.
        final String json = "{\"data\":[{\"header\":{\"type\":\"hologram\"},\"rows\":["
                + "{\"type\":\"label\",\"label\":\"New in\"},"
                + "{\"type\":\"hologram\",\"label\":\"?\"},"
                + "{\"type\":\"address\",\"id\":7},"
                + "{\"type\":\"paging_carousel\",\"pages\":[]}]}]}";
        final ResponsePods pods = GsonHolder.gson.fromJson(json, ResponsePods.class);
        final List<Pod> rows = pods.getData().get(0).getRows();

        // The unknown row is dropped from the list, so three rows remain in order and the address
        // moves from index 2 to index 1.
        assertEquals(3, rows.size());
        assertEquals("New in", ((PodLabel) rows.get(0)).getLabel());
        assertEquals(7, ((PodAddress) rows.get(1)).getId());
        assertTrue(rows.get(2) instanceof PodPagingCarousel);
        // A single pod of an unknown type is kept as unsupported, with its type.
        assertEquals("hologram", ((PodUnsupported) pods.getData().get(0).getHeader()).getOriginalType());
    }

    /** The server's cards are read, but a stored BuyerUser leaves them out. */
    @Test
    public void buyerUsersCreditCardsAreLeftOutWhenWritten() {
        // The JSON holds one card. Reading keeps it, and writing leaves the credit_cards key out
        // while fields such as total_credits stay.
        final BuyerUser user = GsonHolder.gson.fromJson(
                "{\"total_credits\":\"$5\",\"credit_cards\":[{\"type\":\"credit_card\",\"id\":3}]}", BuyerUser.class);
        assertEquals(1, user.getCreditCards().size());
        final String stored = GsonHolder.gson.toJson(user);
        assertTrue(stored.contains("$5"));
        assertFalse(stored.contains("credit_cards"));
    }

    @Test
    public void sessionStoredBySecurePrefsIsRestoredOnTheNextStart() throws Exception {
        final AuthData auth = GsonHolder.gson.fromJson("{\"authentication_token\":\"tok-42\"}", AuthData.class);
        // The session is set here, and the restart below checks that it is read back with the same
        // token.
        SessionManager.getInstance().setAuthData(auth);

        // Runs the application's onCreate again, as on a new start, within the same test process.
        RuntimeEnvironment.getApplication().onCreate();

        assertTrue(SessionManager.getInstance().isAuthenticated());
        assertEquals("tok-42", SessionManager.getInstance().session.authData.getAuthenticationToken());
        // Only the "Basic " scheme prefix is checked, and the header's encoded part is not
        // compared.
        assertTrue(ApiConfig.getInstance().headers.get("Authorization").startsWith("Basic "));
    }
}
