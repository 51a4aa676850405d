/*
 * Tests the quote popup opened from the bulb. The normal case runs against the local server's
 * /quote context, and three failure cases each end in a toast. quoteFrom registers a handler under
 * a path prefix and points the server-address property at that prefix for one click. It then
 * restores the property, so later steps and tests reach the normal server again.
 */
package welvirix.com.luckynumberspro;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.sun.net.httpserver.HttpHandler;
import com.welvirix.smsnotifier.webservice.AppClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import stubs.StandInServer;

public class QuoteTest extends AppTestBase {

    /** Opens the quote from the bulb with the service answered by the given handler. */
    void quoteFrom(String path, HttpHandler handler) throws Exception {
        // For the path "/notitle/", the context becomes /notitle/quote and the property gains
        // "notitle/" (the path without its leading slash). The app's request for the address plus
        // "quote" therefore lands on this handler, which relies on the saved address ending in "/"
        // as StandInServer.start sets it.
        StandInServer.server().createContext(path + "quote", handler);
        String server = System.getProperty(AppClient.SERVER_SETTING);
        System.setProperty(AppClient.SERVER_SETTING, server + path.substring(1));
        try {
            app.findViewById(R.id.bulb).performClick();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            System.setProperty(AppClient.SERVER_SETTING, server);
        }
    }

    @Test
    public void bulbShowsTodaysQuote() throws Exception {
        app.findViewById(R.id.bulb).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        // Picks the quote with the same day-of-year index the server uses. For example, day 42
        // with 5 quotes gives index 2.
        String quote = StandInServer.QUOTES[LocalDate.now().getDayOfYear() % StandInServer.QUOTES.length][0];
        waitFor(() -> text(popup, R.id.luckyQuote).equals(quote));
        popup.findViewById(R.id.close).performClick();
        assertEquals(false, popup.isShowing());
    }

    @Test
    public void quoteWithoutTitleAnErrorStatusAndNoServiceEachSaySo() throws Exception {
        // A 200 reply with an empty JSON object has no "title", which the app reports as "Quote
        // Not Available".
        quoteFrom("/notitle/", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        assertEquals("Quote Not Available", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        quoteFrom("/broken/", exchange -> {
            // A length of -1 sends the 500 status with no body at all.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        assertEquals("Something went wrong at server end!", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // Nothing is expected to listen on loopback port 1. The connection fails before any status
        // arrives, so the app shows its generic err_other string instead of the server-error text.
        System.setProperty(AppClient.SERVER_SETTING, "http://127.0.0.1:1/");
        app.findViewById(R.id.bulb).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.err_other), ShadowToast.getTextOfLatestToast());
    }

    static String text(Dialog dialog, int id) {
        return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
    }
}
