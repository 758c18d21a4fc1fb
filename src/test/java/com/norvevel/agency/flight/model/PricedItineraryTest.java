/*
 * Builds PricedItinerary objects from minimal JSON and checks four things. Fares are looked up by
 * passenger type code, totals count each passenger by age on the flight date, a trip is one-way
 * unless a returning rule is present, and flight times are turned into duration text. Both
 * itinerary helpers build the same JSON shape; the shorter one fixes a one-hour flight on
 * 2040-03-10.
 */
package com.norvevel.agency.flight.model;

import android.content.Context;

import com.norvevel.agency.AppTestSupport;
import com.norvevel.agency.data.databaseEntities.Passenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PricedItineraryTest {

    @Test
    public void pricesPerPassengerType() {
        // Each getter finds its own code. getAdultPrice and getAdultPriceIgnoreCase agree when the
        // code is upper case.
        PricedItinerary flight = itinerary(null, "ADT", 1000, "CHD", 750, "INF", 100);
        assertEquals(Arrays.asList(1000L, 750L, 100L, 1000L),
                Arrays.asList(flight.getAdultPrice(), flight.getChildPrice(), flight.getInfantPrice(), flight.getAdultPriceIgnoreCase()));

        // Lower-case "adt" is found only by the ignore-case getter. A code with no fare, such as
        // CHD here, prices at 0.
        PricedItinerary lowerCase = itinerary(null, "INF", 100, "adt", 1000);
        assertEquals(Arrays.asList(0L, 1000L, 0L, 100L),
                Arrays.asList(lowerCase.getAdultPrice(), lowerCase.getAdultPriceIgnoreCase(), lowerCase.getChildPrice(), lowerCase.getInfantPrice()));
    }

    @Test
    public void totalCountsEachPassengerByAgeOnTheFlightDate() {
        PricedItinerary flight = itinerary(null, "ADT", 1000, "CHD", 750, "INF", 100);
        // On the flight date, 2040-03-10, the first passenger turns 12 that day (adult), and the
        // second is still 11 (child). The third turns 2 (child), and the fourth is still 1
        // (infant). The total is 1000 + 1500 + 100 = 2600.
        flight.setPassengers(Arrays.asList(bornOn(2028, 3, 10), bornOn(2028, 3, 11), bornOn(2038, 3, 10), bornOn(2038, 3, 11)));
        assertEquals(Arrays.asList(1, 2, 1), Arrays.asList(flight.countAdults(), flight.countChildren(), flight.countInfants()));
        assertEquals(1000 + 2 * 750 + 100, flight.getTotalPrice());
    }

    @Test
    public void oneWayUnlessAReturningRule() {
        // A null rule (no FareInfo), an empty RuleInfo list, or only a Refund rule all mean
        // one-way. Any returning rule makes the trip a return trip, and the mixed-case
        // "returningNOTequal" shows that the match ignores case.
        assertTrue(itinerary(null, "ADT", 1).isOneWay());
        assertTrue(itinerary("", "ADT", 1).isOneWay());
        assertTrue(itinerary("{\"RuleType\":\"Refund\"}", "ADT", 1).isOneWay());
        assertFalse(itinerary("{\"RuleType\":\"Refund\"},{\"RuleType\":\"ReturningEqual\"}", "ADT", 1).isOneWay());
        assertFalse(itinerary("{\"RuleType\":\"returningNOTequal\"}", "ADT", 1).isOneWay());
    }

    @Test
    public void durationText() {
        Context context = AppTestSupport.app();
        // 07:30 to 08:45 is 75 minutes, shown as "1 hours and 15 minutes". Whole hours leave
        // trailing space that trim removes. 23:00 to 01:05 the next day is 125 minutes. A
        // departure with a space instead of T and no seconds gives empty text. DateTimeUtils gives
        // the same 75 minutes as "01:15".
        assertEquals("1 hours and 15 minutes", itinerary("2040-03-10T07:30:00", "2040-03-10T08:45:00", null, "ADT", 1).formatDuration(context));
        assertEquals("2 hours", itinerary("2040-03-10T07:30:00", "2040-03-10T09:30:00", null, "ADT", 1).formatDuration(context).trim());
        assertEquals("2 hours and 5 minutes", itinerary("2040-03-10T23:00:00", "2040-03-11T01:05:00", null, "ADT", 1).formatDuration(context));
        assertEquals("", itinerary("2040-03-10 07:30", "2040-03-10T08:45:00", null, "ADT", 1).formatDuration(context));
        assertEquals("01:15", com.norvevel.agency.utils.DateTimeUtils.formatDuration("2040-03-10T07:30:00", "2040-03-10T08:45:00"));
    }

    /**
     * Months are passed 1-based and turned into GregorianCalendar's 0-based month.
     */
    private static Passenger bornOn(int year, int month, int day) {
        Passenger passenger = new Passenger();
        passenger.setBirthDay(new GregorianCalendar(year, month - 1, day).getTimeInMillis());
        return passenger;
    }

    private static PricedItinerary itinerary(String rules, Object... fares) {
        return itinerary("2040-03-10T08:00:00", "2040-03-10T09:00:00", rules, fares);
    }

    /** rules: null for no FareInfo, else the RuleInfo items; fares: code, amount pairs. */
    private static PricedItinerary itinerary(String departure, String arrival, String rules, Object... fares) {
        // Fares alternate code and amount, so the index steps by two. For example, "ADT", 1000,
        // "CHD", 750 makes two breakdown objects joined by a comma.
        StringBuilder breakdowns = new StringBuilder();
        for (int i = 0; i < fares.length; i += 2)
            breakdowns.append(i == 0 ? "" : ",").append("{\"PassengerTypeQuantity\":{\"Code\":\"").append(fares[i])
                    .append("\"},\"PassengerFare\":{\"TotalFare\":{\"Amount\":").append(fares[i + 1]).append("}}}");
        // The JSON holds one flight segment with the given times. FareInfo is added only when
        // rules is not null, so "" gives an empty RuleInfo list.
        return PricedItinerary.fromJson("{\"AirItinerary\":{\"OriginDestinationOptions\":[{\"FlightSegment\":[{"
                + "\"DepartureDateTime\":\"" + departure + "\",\"ArrivalDateTime\":\"" + arrival + "\"}]}]},"
                + "\"AirItineraryPricingInfo\":{\"PTC_FareBreakdowns\":[" + breakdowns + "]"
                + (rules == null ? "" : ",\"FareInfo\":{\"RuleInfo\":[" + rules + "]}") + "}}");
    }
}
