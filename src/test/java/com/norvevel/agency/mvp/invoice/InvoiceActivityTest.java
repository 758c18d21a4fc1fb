/*
 * Tests the booking and invoice flow against the local test server in English. Static helpers find
 * a real flight a week or more ahead, build passengers aged relative to its departure, book
 * directly, open an InvoiceActivity and read its texts and dialogs. The tests cover booking from
 * the passenger screen through to the invoice, the two-minute payment countdown and its timeout
 * dialog, and the leave-booking prompt on back. They also cover the presenter's reports for
 * success, a server error, a bad path, a dead server and no network.
 */
package com.norvevel.agency.mvp.invoice;

import android.content.*;
import android.net.ConnectivityManager;
import android.support.v4.app.*;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import com.calendar.core.date.DateTime;
import com.google.gson.Gson;
import com.norvevel.agency.AppTestSupport;
import com.norvevel.agency.booking.request.BookingRequest;
import com.norvevel.agency.booking.response.BookingResponse;
import com.norvevel.agency.data.*;
import com.norvevel.agency.data.databaseEntities.Passenger;
import com.norvevel.agency.flight.model.PricedItinerary;
import com.norvevel.agency.model.TravelerInfo;
import com.norvevel.agency.model.airport.Airport;
import com.norvevel.agency.model.request.*;
import com.norvevel.agency.mvp.passenger.PassengerActivity;
import com.norvevel.agency.utils.*;
import com.norvevel.agency.webServices.*;
import com.sepehrsystems.agency.skylink.R;

import org.junit.*;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.TimeUnit;

import stubs.server.StubApiServer;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class InvoiceActivityTest {

    /**
     * The rule starts the server before each test and stops it after, so every test and helper can
     * call the API.
     */
    @Rule
    public final App app = new App();

    /** Stub server, English, and the gateways the splash screen loads. */
    public static class App extends ExternalResource {
        public StubApiServer server;

        @Override
        protected void before() throws Throwable {
            server = AppTestSupport.startServer();
            LocaleUtils.setLocale(new Locale("en"));
            // Fetched synchronously with execute() through the app's own client, so the gateways
            // are saved before any screen is built.
            PaymentGatewayRepository.getInstance().saveGateways(ApiClient.getInstance().getService().getPaymentGateways("en").execute().body());
        }

        @Override
        protected void after() {
            server.stop();
        }
    }

    /** Clicks once the view is attached (else ButterKnife's click guard is not re-armed), then runs what it posted. */
    public static void click(View view) {
        // Waits at most 100 steps of 10 ms of main-looper time, about one second, for the view to
        // attach.
        for (int i = 0; i < 100 && !view.isAttachedToWindow(); i++) ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The stub's flight on its first day a week or more ahead, with what the flight screen adds. */
    public static PricedItinerary flight(String from, String to, String number) throws Exception {
        Calendar day = Calendar.getInstance();
        // Tries days 7 through 13 from now; the first day whose search holds the flight number
        // wins.
        for (int i = 7; i < 14; i++) {
            // 86400000L is one day in milliseconds; the long literal keeps i times a day from
            // overflowing int.
            day.setTimeInMillis(System.currentTimeMillis() + i * 86400000L);
            DateTime date = DateTime.fromGregorian(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            AirAvailRequest request = new AirAvailRequest(ApiFactory.getPointOfSale(),
                    new OriginDestinationInfo(from, to, date.toCalendar("GRE").getFormattedDate("-")), new TravelerInfo(1, 0, 0));
            for (PricedItinerary f : ApiClient.getInstance().getService().getAvailableFlights(request, "en").execute().body().getPricedItineraries()) {
                if (!f.getFlightNumber().equals(number)) continue;
                // Airport names are built from the code, e.g. THR becomes "THR en" and "THR fa",
                // which the invoice shows as "THR en to MHD en".
                f.setDepartureAirport(Airport.fromJson(String.format("{IataCode:%s,Name:'%1$s en',NameFa:'%1$s fa'}", from)));
                f.setArrivalAirport(Airport.fromJson(String.format("{IataCode:%s,Name:'%1$s en',NameFa:'%1$s fa'}", to)));
                f.setDate(date.toLocalCalendar().getTimeInMillis());
                f.setBuyerPhoneNumber("09120000000");
                f.setBuyerEmailAddress("buyer@example.com");
                return f;
            }
        }
        // No match in the seven days fails the test with the flight number as the message.
        throw new AssertionError(number);
    }

    /** Born that many years and days before the flight departs. */
    public static Passenger passenger(String name, String nationality, PricedItinerary flight, int years, int days) {
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(flight.getDepartureTimeMillis());
        birth.add(Calendar.YEAR, -years);
        // years=30, days=0 gives a birth date exactly 30 years before departure; the tests use 30
        // for an adult and 5 for a child.
        birth.add(Calendar.DAY_OF_MONTH, -days);
        return new Passenger(null, name, "Test", nationality, nationality, "P-" + name,
                flight.getDepartureTimeMillis() + 400 * 86400000L, "ID-" + name, "MALE", birth.getTimeInMillis());
    }

    /** Books through the app's web client, as the invoice does; returns the PNR. */
    public static String book(PricedItinerary flight, Passenger... passengers) throws Exception {
        flight.setPassengers(Arrays.asList(passengers));
        return ApiClient.getInstance().getService().bookFlight(new BookingRequest(flight), "en").execute()
                .body().getAirReservation().getBookingReference().getId();
    }

    public static InvoiceActivity startInvoice(PricedItinerary flight, Passenger... passengers) throws Exception {
        flight.setPassengers(Arrays.asList(passengers));
        InvoiceActivity invoice = Robolectric.buildActivity(InvoiceActivity.class, new Intent(AppTestSupport.app(), InvoiceActivity.class)
                .putExtra("FLIGHT_MODEL", new Gson().toJson(flight))).setup().get();
        // The invoice is ready when its reference shows six characters, or when a dialog appears
        // instead; either one ends the wait.
        AppTestSupport.idleUntil(() -> text(invoice, R.id.reference).length() == 6 || dialogView(invoice) != null);
        return invoice;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(FragmentActivity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The newest MessageDialog's view (they are shown under the tag ""), or null. */
    public static View dialogView(FragmentActivity activity) {
        // Pending fragment transactions run first, so a dialog shown just now is found.
        activity.getSupportFragmentManager().executePendingTransactions();
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("");
        return dialog == null || !dialog.isAdded() ? null : dialog.getView();
    }

    @Test
    public void passengersScreenBooksTheFlightAndShowsTheInvoice() throws Exception {
        PricedItinerary flight = flight("THR", "MHD", "DA101");
        PassengerRepository.getInstance().savePassenger(passenger("Ali", "IR", flight, 30, 0));
        PassengerRepository.getInstance().savePassenger(passenger("Sara", "IR", flight, 5, 0));
        PassengerActivity passengers = Robolectric.buildActivity(PassengerActivity.class,
                new Intent().putExtra("FLIGHT_MODEL", new Gson().toJson(flight))).setup().get();
        RecyclerView list = passengers.findViewById(R.id.passengersRecyclerView);
        // Both saved passengers must be listed before each row is clicked and the list is
        // submitted.
        AppTestSupport.idleUntil(() -> list.getChildCount() == 2);
        click(list.getChildAt(0));
        click(list.getChildAt(1));
        click(passengers.findViewById(R.id.submitPassengersButton));
        // Submitting asks for contact details in a GetPhoneEmailDialog; filling it in and pressing
        // select starts the invoice.
        AppTestSupport.idleUntil(() -> passengers.getSupportFragmentManager().findFragmentByTag("GetPhoneEmailDialog") != null);
        View contact = passengers.getSupportFragmentManager().findFragmentByTag("GetPhoneEmailDialog").getView();
        ((EditText) contact.findViewById(R.id.mobilePhoneEt)).setText("09121234567");
        ((EditText) contact.findViewById(R.id.emailEt)).setText("buyer@example.com");
        click(contact.findViewById(R.id.selectButton));

        InvoiceActivity invoice = AppTestSupport.followStarted(passengers, InvoiceActivity.class);
        // The reference is six characters drawn from A-Z and 2-9.
        AppTestSupport.idleUntil(() -> text(invoice, R.id.reference).matches("[A-Z2-9]{6}"));
        String date = new SimpleDateFormat("d MMMM yyyy", Locale.US).format(flight.getDepartureTimeMillis());
        // One adult at 1,500,000 and one child at 1,125,000 give the total of 2,625,000; with no
        // infant the fare reads "-". Index 0 is skipped.
        assertEquals(Arrays.asList("THR en to MHD en", date, "1 adult(s)", "1,500,000 Toman", "1 child(ren)", "1,125,000 Toman",
                "0 infant(s)", "-", "Total", "2,625,000 Toman"), AppTestSupport.texts(invoice.getWindow().getDecorView()).subList(1, 11));
        // A fresh search reads the server's seat count for DA101 after this booking.
        assertEquals("38", flight("THR", "MHD", "DA101").getAvailableSeats());
    }

    @Test
    public void countdownRunsTwoMinutesThenTheTimeoutDialogClosesTheInvoice() throws Exception {
        PricedItinerary flight = flight("THR", "MHD", "DA101");
        InvoiceActivity invoice = startInvoice(flight, passenger("Ali", "IR", flight, 30, 0));
        // Main-looper time is advanced by hand: after 1 s the timer reads 1:59, after 120 s it
        // reads 0, and only the 121st second brings the timeout dialog.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Time left to pay: 1:59", text(invoice, R.id.remainedReserveTime));
        ShadowLooper.idleMainLooper(119, TimeUnit.SECONDS);
        assertEquals("Time left to pay: 0", text(invoice, R.id.remainedReserveTime));
        assertNull(dialogView(invoice));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Booking time is over", text(dialogView(invoice), R.id.dialogTitle));
        click(dialogView(invoice).findViewById(R.id.endButton));
        assertTrue(invoice.isFinishing());
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        PricedItinerary flight = flight("THR", "MHD", "DA101");
        InvoiceActivity invoice = startInvoice(flight, passenger("Ali", "IR", flight, 30, 0));
        invoice.onBackPressed();
        // Back opens a dialog whose end button leaves the booking; its start button only dismisses
        // it.
        assertEquals("Leave booking", text(dialogView(invoice), R.id.endButton));
        click(dialogView(invoice).findViewById(R.id.startButton));
        AppTestSupport.idleUntil(() -> dialogView(invoice) == null);
        assertFalse(invoice.isFinishing());
        invoice.onBackPressed();
        click(dialogView(invoice).findViewById(R.id.endButton));
        assertTrue(invoice.isFinishing());

        // Left while the booking answer is still on its way (the stub is busy with a slow client).
        try (java.net.Socket slow = new java.net.Socket("127.0.0.1", app.server.getPort())) {
            // Sends headers announcing a 9-byte body but no body, so the server waits on this
            // connection; the 200 ms sleep lets it accept the connection before the invoice
            // starts.
            slow.getOutputStream().write("POST /Flight/Booking/Book HTTP/1.1\r\nHost: a\r\nContent-Length: 9\r\n\r\n".getBytes());
            Thread.sleep(200);
            // The invoice is created and destroyed at once, while its booking call is still
            // waiting for an answer.
            Robolectric.buildActivity(InvoiceActivity.class, new Intent(AppTestSupport.app(), InvoiceActivity.class)
                    .putExtra("FLIGHT_MODEL", new Gson().toJson(flight))).setup().pause().stop().destroy();
        }
        // Gives the late answer a second to arrive after the activity is gone; the test fails only
        // if that throws.
        AppTestSupport.settle(1000);
    }

    private static List<String> present(PricedItinerary flight) throws Exception {
        List<String> calls = new ArrayList<>();
        // The view records each callback as a string so the call order can be compared, e.g.
        // updateReserveTime(1, 59) adds "1:59".
        InvoicePresenter presenter = new InvoicePresenter(new InvoiceContract.View() {
            public void setPresenter(InvoiceContract.Presenter presenter) { }
            public void showInvoice(BookingResponse r) { calls.add(r.getAirReservation().getBookingReference().getId().length() + " letters"); }
            public void showErrorMessage(String message) { calls.add(message); }
            public void showErrorResource(int resId) { calls.add(AppTestSupport.app().getString(resId)); }
            public void showLoading() { calls.add("loading"); }
            public void hideLoading() { calls.add("hide"); }
            public void updateReserveTime(int minutes, int seconds) { calls.add(minutes + ":" + seconds); }
            public void showTimeout() { calls.add("timeout"); }
        });
        presenter.start();
        presenter.bookFlight(new BookingRequest(flight));
        // Stops waiting after three calls, or after a single call that is not "loading", which is
        // the shape of the no-network case. The extra second then lets a first countdown tick be
        // recorded.
        AppTestSupport.idleUntil(() -> calls.size() > 2 || calls.size() == 1 && !calls.contains("loading"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return calls;
    }

    @Test
    public void presenterShowsTheReferenceOrTheServersErrorOrTheGenericText() throws Exception {
        PricedItinerary flight = flight("THR", "MHD", "DA101");
        flight.setPassengers(Arrays.asList(passenger("Ali", "IR", flight, 30, 0)));
        // On success the reference has six letters and the countdown starts at 1:59.
        assertEquals(Arrays.asList("loading", "hide", "6 letters", "1:59"), present(flight));
        flight.setPassengers(new ArrayList<Passenger>());
        // With no passengers, the server's own message is shown.
        assertEquals(Arrays.asList("loading", "hide", "هیچ مسافری در رزرو نیست."), present(flight));
        AppPreferences.setBaseUrl(app.server.getBaseUrl() + "missing/");
        // A base URL path that does not exist gives the generic failure text after the spinner is
        // hidden.
        assertEquals(Arrays.asList("loading", "hide", "The request failed"), present(flight));
        AppTestSupport.useDeadServer();
        // With no server at all, the error comes before hide, the reverse of the previous case.
        assertEquals(Arrays.asList("loading", "The request failed", "hide"), present(flight));
        Shadows.shadowOf((ConnectivityManager) AppTestSupport.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With no active network, only the no-internet text appears and no loading is shown.
        assertEquals(Arrays.asList("No internet connection"), present(flight));
    }
}
