/*
 * Exercises the payment return flow against the stub server: the invoice opens a gateway page in a
 * browser, the server's redirect link opens the payment status screen, and a confirmed payment
 * moves the booking from the temporary store into saved tickets. pay() plays the browser by
 * reading the 302 Location header, and open() starts the status screen from that link. Other tests
 * cover polling while the payment is pending, pausing during a recreate, cancellation, no network
 * with server errors and retry, and how the presenter parses the redirect link. awaitDialog waits
 * for a dialog view that differs from the one passed in, so a retry's replacement dialog can be
 * told apart from the old one.
 */
package com.norvevel.agency.mvp.paymentStatus;

import android.content.*;
import android.net.*;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.norvevel.agency.AppTestSupport;
import com.norvevel.agency.activities.MainActivity;
import com.norvevel.agency.data.*;
import com.norvevel.agency.data.databaseEntities.TempTicketsEntity;
import com.norvevel.agency.flight.model.PricedItinerary;
import com.norvevel.agency.mvp.invoice.InvoiceActivity;
import com.norvevel.agency.mvp.myTickets.MyTicketsActivity;
import com.norvevel.agency.utils.AppPreferences;
import com.sepehrsystems.agency.skylink.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.net.*;
import java.util.concurrent.TimeUnit;

import static com.norvevel.agency.mvp.invoice.InvoiceActivityTest.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class PaymentStatusActivityTest {

    /**
     * The rule supplies the stub server whose base URL is used for the payment pages and for the
     * "down/" failure case.
     */
    @Rule
    public final App app = new App();

    /** A pending booking, saved as the invoice saves it. */
    private static String pending() throws Exception {
        PricedItinerary flight = flight("THR", "MHD", "DA101");
        String pnr = book(flight, passenger("Ali", "IR", flight, 30, 0));
        // Only the temporary store holds the booking until payment is confirmed; the tests check
        // the saved-ticket store to see whether confirmation happened.
        TempTicketRepository.getInstance().saveTempTicket(new TempTicketsEntity(null, pnr, new Gson().toJson(flight)));
        return pnr;
    }

    /** Opens the payment page (a URL, or else a PNR paid through gateway 1) as a browser does; returns where it redirects. */
    private String pay(String page) throws Exception {
        // Text that is not a URL is treated as a PNR, so a suffix such as "&action=cancel" becomes
        // part of the query sent to the server.
        String url = page.startsWith("http") ? page : app.server.getBaseUrl() + "payment/start?gateway=1&pnr=" + page;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Redirects are not followed, so the status code can be asserted as 302 and the app link
        // in Location returned as it is.
        connection.setInstanceFollowRedirects(false);
        assertEquals(302, connection.getResponseCode());
        return connection.getHeaderField("Location");
    }

    private static PaymentStatusActivity open(String link) {
        return Robolectric.buildActivity(PaymentStatusActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
    }

    private static View awaitDialog(PaymentStatusActivity status, View old) throws Exception {
        // Polls the main looper until a dialog exists and is not the old one; passing null accepts
        // any dialog.
        AppTestSupport.idleUntil(() -> dialogView(status) != null && dialogView(status) != old);
        return dialogView(status);
    }

    @Test
    public void gatewayOpensThePaymentPageWhoseRedirectSavesTheTicket() throws Exception {
        PricedItinerary flight = flight("THR", "MHD", "DA101");
        InvoiceActivity invoice = startInvoice(flight, passenger("Ali", "IR", flight, 30, 0));
        String pnr = text(invoice, R.id.reference);
        RecyclerView gateways = invoice.findViewById(R.id.gatewaysRecycler);
        AppTestSupport.idleUntil(() -> gateways.getChildCount() == 2);
        click(gateways.getChildAt(1));
        // Selection is applied asynchronously; the first gateway must be deselected once the
        // second is chosen.
        AppTestSupport.idleUntil(() -> gateways.getChildAt(1).isSelected());
        assertFalse(gateways.getChildAt(0).isSelected());
        Intent browser = Shadows.shadowOf(invoice).getNextStartedActivity();
        assertEquals(app.server.getBaseUrl() + "payment/start?pnr=" + pnr + "&gateway=2", browser.getDataString());
        // The booking is held in the temporary store as soon as the browser is opened, before any
        // payment.
        assertNotNull(TempTicketRepository.getInstance().findByPnr(pnr));
        // After 130 s of simulated main-looper time the invoice still has no dialog shown.
        ShadowLooper.idleMainLooper(130, TimeUnit.SECONDS);
        assertNull(dialogView(invoice));

        String link = pay(browser.getDataString());
        // Resolving the link as a browsable view intent checks that the manifest routes this
        // redirect to the status screen.
        assertEquals(PaymentStatusActivity.class.getName(), AppTestSupport.app().getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE), 0).activityInfo.name);
        PaymentStatusActivity status = open(link);
        View dialog = awaitDialog(status, null);
        assertEquals("Payment confirmed", text(dialog, R.id.dialogTitle));
        // Confirmation removes the temporary booking, and the later steps find the PNR on the My
        // tickets screen.
        assertNull(TempTicketRepository.getInstance().findByPnr(pnr));
        click(dialog.findViewById(R.id.endButton));
        MainActivity main = AppTestSupport.followStarted(status, MainActivity.class);
        click(main.findViewById(R.id.btn_myTickets));
        MyTicketsActivity tickets = AppTestSupport.followStarted(main, MyTicketsActivity.class);
        AppTestSupport.idleUntil(() -> AppTestSupport.screen(tickets).contains(pnr));
    }

    @Test
    public void pendingPaymentIsPolledUntilPaid() throws Exception {
        String pnr = pending();
        PaymentStatusActivity status = open("agencyapp://CheckBookingPayment?PNR=" + pnr);
        // Before payment the pending status produces no dialog; the screen keeps polling instead.
        AppTestSupport.settle(1000);
        assertNull(dialogView(status));
        pay(pnr);
        // Ten seconds of main-looper time lets the next status poll run after the payment.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("Payment confirmed", text(awaitDialog(status, null), R.id.dialogTitle));
        assertTrue(TicketRepository.getInstance().ticketExists(pnr));
    }

    @Test
    public void recreatedScreenKeepsTheLinkAndAPausedOneStopsPolling() throws Exception {
        String pnr = pending();
        ActivityController<PaymentStatusActivity> screen = Robolectric.buildActivity(PaymentStatusActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("agencyapp://CheckBookingPayment?PNR=" + pnr))).setup();
        // The recreated activity must still hold the PNR from the original intent, because polling
        // resumes from it below.
        screen.recreate();
        AppTestSupport.settle(1000);
        assertNull(dialogView(screen.get()));
        screen.pause();
        pay(pnr);
        // While paused no poll runs, so even after 30 simulated seconds and the payment, no ticket
        // is saved; resume() starts the checking again and confirms.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        AppTestSupport.settle(500);
        assertFalse(TicketRepository.getInstance().ticketExists(pnr));
        screen.resume();
        assertEquals("Payment confirmed", text(awaitDialog(screen.get(), null), R.id.dialogTitle));
    }

    @Test
    public void cancelledPaymentShowsTheReason() throws Exception {
        String pnr = pending();
        PaymentStatusActivity status = open(pay(pnr + "&action=cancel"));
        View dialog = awaitDialog(status, null);
        assertEquals("The payment was cancelled.", text(dialog, R.id.dialogMessage));
        // A cancelled payment offers no retry button; endButton closes the screen and no ticket is
        // saved.
        assertEquals(View.GONE, dialog.findViewById(R.id.startButton).getVisibility());
        click(dialog.findViewById(R.id.endButton));
        assertTrue(status.isFinishing());
        assertFalse(TicketRepository.getInstance().ticketExists(pnr));
    }

    @Test
    public void noNetworkAndServerErrorsOfferRetry() throws Exception {
        // The link is fetched while the network is still up; only the status check inside the app
        // sees the outage.
        String link = pay(pending());
        ConnectivityManager connectivity = (ConnectivityManager) AppTestSupport.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        PaymentStatusActivity status = open(link);
        View dialog = awaitDialog(status, null);
        assertEquals("Could not check the payment status", text(dialog, R.id.dialogMessage));
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(online);
        // Pointing the app at the "down/" path makes the next check hit a server error, which is
        // expected to still offer a Retry button.
        AppPreferences.setBaseUrl(app.server.getBaseUrl() + "down/");
        click(dialog.findViewById(R.id.startButton));
        dialog = awaitDialog(status, dialog);
        assertEquals("Retry", text(dialog, R.id.startButton));
        AppPreferences.setBaseUrl(app.server.getBaseUrl());
        click(dialog.findViewById(R.id.startButton));
        // With the base URL restored, the same retry button leads to confirmation.
        assertEquals("Payment confirmed", text(awaitDialog(status, dialog), R.id.dialogTitle));
    }

    private static String pnrFrom(String link) {
        // A one-element array lets the anonymous view write the result that this method returns
        // after start().
        final String[] got = {null};
        new PaymentStatusPresenterImpl(new PaymentStatusContract.PaymentStatusView() {
            public void setPresenter(PaymentStatusContract.PaymentStatusPresenter presenter) { }
            public void onPnrReceived(String pnr) { got[0] = pnr; }
            public void showInvalidRedirect() { got[0] = "invalid"; }
            public void showError(String message, String pnr, boolean retry) { }
            public void showErrorResource(int id, String pnr, boolean retry) { }
            public void showPaymentSuccess(int statusCode, String pnr) { }
        }, link).start();
        return got[0];
    }

    @Test
    public void redirectLinkGivesThePnrOrTheInvalidLinkDialog() throws Exception {
        // Scheme, host and the parameter name are matched ignoring case, and the PNR value is
        // passed on with its own case.
        assertEquals("AB12CD", pnrFrom("agencyapp://CheckBookingPayment?PNR=AB12CD"));
        assertEquals("ab12cd", pnrFrom("AgencyApp://checkbookingpayment?pnr=ab12cd"));
        // Rejected links are null, empty, an https link, an empty PNR, any extra parameter and a
        // different host.
        for (String link : new String[]{null, "", "https://agency.example/CheckBookingPayment?PNR=AB12CD", "agencyapp://CheckBookingPayment?PNR=",
                "agencyapp://CheckBookingPayment?PNR=AB12CD&lang=en", "agencyapp://CheckBooking?PNR=AB12CD"})
            assertEquals(link, "invalid", pnrFrom(link));

        // On the screen, an invalid link shows its message, and endButton leads to MainActivity.
        PaymentStatusActivity status = open("agencyapp://CheckBookingPayment?PNR=AB12CD&x=1");
        View dialog = awaitDialog(status, null);
        assertEquals("The payment return link is not valid", text(dialog, R.id.dialogMessage));
        click(dialog.findViewById(R.id.endButton));
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(status).getNextStartedActivity().getComponent().getClassName());
    }
}
