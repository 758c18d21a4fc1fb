/*
 * Opens the result list for THR to MHD on the coming Thursday using the result-screen test's
 * helpers, taps the second row, and checks the flight detail screen. In Persian with one payment
 * gateway saved, the screen shows local and Gregorian dates, the flight facts and per-passenger
 * fares, and its select button starts the passenger screen with the chosen flight as JSON. In
 * English with none saved, the Gregorian line and the select button are hidden.
 */
package com.norvevel.agency.mvp.flightInfo;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calendar.core.date.DateTime;
import com.norvevel.agency.AppTestSupport;
import com.norvevel.agency.data.PaymentGatewayRepository;
import com.norvevel.agency.flight.model.PricedItinerary;
import com.norvevel.agency.model.payment.PaymentGateway;
import com.norvevel.agency.mvp.passenger.PassengerActivity;
import com.norvevel.agency.mvp.serp.SERPActivity;
import com.norvevel.agency.utils.LocaleUtils;
import com.sepehrsystems.agency.skylink.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

import stubs.server.StubApiServer;

import static com.norvevel.agency.mvp.serp.SERPFragmentTest.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FlightInfoTest {
    private StubApiServer server;
    /**
     * Computed once per test instance, so the search and both date lines use the same day.
     */
    private final DateTime thursday = next(Calendar.THURSDAY);

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Runs what is still queued on the main looper before the server goes away.
        ShadowLooper.idleMainLooper();
        server.stop();
    }

    @Test
    public void tappingAFlightShowsItsDetailsAndSelectOpensPassengers() throws Exception {
        PaymentGatewayRepository.getInstance().saveGateways(Collections.singletonList(
                new PaymentGateway(1, "Demo Bank gateway", "Images/Gateways/1.png", false)));
        FlightInfoActivity info = openSecondFlight();

        // Expected order: local and Gregorian dates, airline, cabin, origin and time, destination
        // and time, duration, flight number, aircraft, each passenger type with its fare, then the
        // select label.
        assertEquals(Arrays.asList(
                thursday.toLocalCalendar().getWeekdayName() + " " + thursday.toLocalCalendar().getDateText(),
                thursday.toCalendar("GRE").getFullDate(),
                "هواپیمایی نمونه", "بیزینس", "از مهرآباد", "21:15", "به مشهد", "22:30",
                "1 ساعت و 15 دقیقه", "DA105", "A320",
                "بزرگسال", "3200000", "کودک", "2400000", "نوزاد", "320000",
                info.getString(R.string.selectFlight)), shown(info.findViewById(R.id.contentFrame)));

        info.findViewById(R.id.selectFlightButton).performClick();
        Intent next = Shadows.shadowOf(info).getNextStartedActivity();
        assertEquals(PassengerActivity.class.getName(), next.getComponent().getClassName());
        // The passenger screen gets the flight as JSON under FLIGHT_MODEL; it is parsed back to
        // check the number, route and date.
        PricedItinerary flight = PricedItinerary.fromJson(next.getStringExtra("FLIGHT_MODEL"));
        assertEquals(Arrays.asList("DA105", "THR", "MHD", thursday.toLocalCalendar().getDateText()),
                Arrays.asList(flight.getFlightNumber(), flight.getDepartureAirport().getIataCode(),
                        flight.getArrivalAirport().getIataCode(), flight.getDateTime().toLocalCalendar().getDateText()));
        // Building the passenger screen from that intent checks that it starts with the extra as
        // sent.
        Robolectric.buildActivity(PassengerActivity.class, next).setup();
    }

    @Test
    public void inEnglishWithoutGatewaysNeitherGregorianLineNorSelect() throws Exception {
        LocaleUtils.setLocale(new Locale("en"));
        FlightInfoActivity info = openSecondFlight();

        assertEquals(View.GONE, info.findViewById(R.id.gregorianDateInfoTv).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.selectFlightButton).getVisibility());
        // Index 0 is the date line, so items 1 to 3 are the airline, cabin and origin.
        assertEquals(Arrays.asList("Demo Air", "Business", "From Tehran Mehrabad"),
                shown(info.findViewById(R.id.contentFrame)).subList(1, 4));
    }

    /** Results for THR to MHD on the Thursday, then a tap on the second row (DA105). */
    private FlightInfoActivity openSecondFlight() throws Exception {
        SERPActivity results = open(THR, MHD, thursday);
        rows(results);
        ((RecyclerView) results.findViewById(R.id.serpRecyclerView)).getChildAt(1).performClick();
        return AppTestSupport.followStarted(results, FlightInfoActivity.class);
    }
}
