/*
 * Tests the presenter on its own, with no screen. A JDK HttpServer on a free loopback port answers
 * every request with the current `status` and `body`, and the app's base URL is pointed at it. The
 * view is a dynamic proxy that records each call it receives as a string in `events`. `load`
 * clears the events, starts a load and idles until hideLoading is recorded. The tests then compare
 * the exact call sequence, including the flight order after each sort.
 */
package com.norvevel.agency.mvp.serp;

import com.calendar.core.date.DateTime;
import com.norvevel.agency.AppTestSupport;
import com.norvevel.agency.flight.model.PricedItinerary;
import com.norvevel.agency.model.TravelDate;
import com.norvevel.agency.model.TravelerInfo;
import com.norvevel.agency.ui.sort.SortOption.SortType;
import com.norvevel.agency.utils.AppPreferences;
import com.sepehrsystems.agency.skylink.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
public class SERPPresenterTest {
    private HttpServer server;
    /**
     * `status` and `body` are volatile because the test thread writes them and the server's
     * handler thread reads them.
     */
    private volatile int status = 200;
    private volatile String body;
    private final List<String> events = new ArrayList<>();
    private SERPPresenter presenter;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetSingletons();
        // Port 0 lets the system choose a free port, and backlog 0 takes the system default. The
        // base URL is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", exchange -> {
            // A length of 0 sends a chunked body of unknown length. `body` must be set before any
            // load, or writing it fails on null.
            exchange.sendResponseHeaders(status, 0);
            exchange.getResponseBody().write(body.getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        server.start();
        AppPreferences.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // showFlights is recorded as "show" plus its flight numbers, and showError as its argument
        // list. setPresenter is skipped, and every other call is recorded by name. The handler
        // returns null, so it suits only view methods that return void or an object.
        presenter = new SERPPresenter((SERPContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SERPContract.View.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showFlights")) {
                        List<String> numbers = new ArrayList<>();
                        for (PricedItinerary f : (List<PricedItinerary>) args[0]) numbers.add(f.getFlightNumber());
                        events.add("show " + numbers);
                    } else if (method.getName().equals("showError")) {
                        events.add("error " + Arrays.toString(args));
                    } else if (!method.getName().equals("setPresenter")) {
                        events.add(method.getName());
                    }
                    return null;
                }));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void keepsOneWayFlightsInEachSortOrder() throws Exception {
        // RT and RE carry returning rule types and must both drop out, even in the lower-case
        // spelling. F3 with another rule stays. With ascending price, F3 (100) comes first, then
        // F1 and F5 (both 200) in input order, then F2 (300).
        body = "{\"PricedItineraries\":[" + flight("F1", "09:00", 200, null) + "," + flight("F2", "07:00", 300, null) + ","
                + flight("F3", "09:00", 100, "Other") + "," + flight("RT", "06:00", 50, "ReturningNotEqual") + ","
                + flight("F5", "11:00", 200, null) + "," + flight("RE", "05:00", 40, "returningequal") + "]}";
        load();
        // The load is expected to emit clearFlights and the sorted list by the time idleUntil sees
        // hideLoading.
        assertEquals(Arrays.asList("clearFlights", "showDate", "showLoading", "hideLoading", "clearFlights", "show [F3, F1, F5, F2]"), events);

        events.clear();
        // Each sort gives clearFlights then a show. Descending price gives F2, F1, F5, F3. Morning
        // to night gives F2 (07:00), F1 and F3 (09:00), F5 (11:00). Night to morning gives F5, F1,
        // F3, F2. In every case ties keep F1 ahead.
        presenter.sortFlights(SortType.DESCENDING_PRICE);
        presenter.sortFlights(SortType.MORNING_TO_NIGHT);
        presenter.sortFlights(SortType.NIGHT_TO_MORNING);
        assertEquals(Arrays.asList("clearFlights", "show [F2, F1, F5, F3]", "clearFlights", "show [F2, F1, F3, F5]",
                "clearFlights", "show [F5, F1, F3, F2]"), events);
    }

    @Test
    public void serverErrorKeepsTheLastFlightsAndNoFlightsShowNotFound() throws Exception {
        body = "{\"PricedItineraries\":[" + flight("F1", "09:00", 200, null) + "]}";
        load();
        // The failing load must report the error with its two messages and the flag true. The next
        // sort must still show F1, so the list from the last good load is kept.
        status = 500;
        load();
        assertEquals("error [" + R.string.errorInReceivingData + ", " + R.string.pleaseTryLater + ", true]",
                events.get(events.size() - 1));
        presenter.sortFlights(SortType.ASCENDING_PRICE);
        assertEquals("show [F1]", events.get(events.size() - 1));

        status = 200;
        // A body with no PricedItineraries key must end with hideLoading followed by an empty
        // list.
        body = "{}";
        load();
        assertEquals(Arrays.asList("hideLoading", "show []"), events.subList(events.size() - 2, events.size()));
    }

    private void load() throws Exception {
        // Clearing first leaves `events` holding only this load's calls.
        events.clear();
        presenter.loadFlights(SERPFragmentTest.THR, SERPFragmentTest.MHD, new TravelDate(new DateTime()),
                new TravelerInfo(1, 0, 0), SortType.ASCENDING_PRICE);
        AppTestSupport.idleUntil(() -> events.contains("hideLoading"));
    }

    /**
     * Builds the smallest itinerary JSON the presenter reads: one segment, one adult fare, and
     * FareInfo only when `rule` is non-null. Every flight leaves on the same day, so the time
     * alone orders them.
     */
    private static String flight(String number, String time, long adultFare, String rule) {
        return "{\"AirItinerary\":{\"OriginDestinationOptions\":[{\"FlightSegment\":[{\"FlightNumber\":\"" + number
                + "\",\"DepartureDateTime\":\"2040-01-02T" + time + ":00\"}]}]},\"AirItineraryPricingInfo\":"
                + "{\"PTC_FareBreakdowns\":[{\"PassengerTypeQuantity\":{\"Code\":\"ADT\"},\"PassengerFare\":"
                + "{\"TotalFare\":{\"Amount\":" + adultFare + "}}}]"
                + (rule == null ? "" : ",\"FareInfo\":{\"RuleInfo\":[{\"RuleType\":\"" + rule + "\"}]}") + "}}";
    }
}
