/*
 * Robolectric tests for the main search screen. They click its rows, capture the intent each click
 * starts, and feed results back as if the picker screens had answered. The first test covers the
 * full path: departure (request 1001), arrival (1002), date (1003), swap, search, then a rebuilt
 * activity that still shows the swapped route. The second test checks the toast each row or button
 * shows when a step is missing. All helpers work on the shared main field, which setUp builds
 * before each test.
 */
package com.norvevel.agency.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.calendar.core.date.CalendarDate;
import com.calendar.core.date.DateTime;
import com.google.gson.Gson;
import com.norvevel.agency.model.TravelDate;
import com.norvevel.agency.model.airport.Airport;
import com.norvevel.agency.mvp.calendar.CalendarActivity;
import com.norvevel.agency.mvp.selectAirport.SelectAirportActivity;
import com.norvevel.agency.mvp.serp.SERPActivity;
import com.sepehrsystems.agency.skylink.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivitySearchTest {

    private static final String THR = "{\"IataCode\":\"THR\",\"NameFa\":\"تهران مهرآباد\"}";
    private static final String MHD = "{\"IataCode\":\"MHD\",\"NameFa\":\"مشهد\"}";

    private MainActivity main;

    @Before
    public void setUp() {
        DateTime.setDefaultCalendarType("JLL");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void chosenRouteAndDateAreShownSavedSwappedAndSearched() {
        assertEquals(main.getString(R.string.selectDeparture), text(R.id.departureText));
        assertEquals(main.getString(R.string.selectArrival), text(R.id.arrivalText));

        Intent departurePick = click(R.id.btn_departureRow, SelectAirportActivity.class, 1001);
        assertNull(departurePick.getStringExtra("departureId"));
        answer(departurePick, "SELECTED_AIRPORT_KEY", THR);
        Intent arrivalPick = click(R.id.btn_arrivalRow, SelectAirportActivity.class, 1002);
        assertEquals("THR", Airport.fromJson(arrivalPick.getStringExtra("departureId")).getIataCode());
        answer(arrivalPick, "SELECTED_AIRPORT_KEY", MHD);
        Intent datePick = click(R.id.btn_calendarRow, CalendarActivity.class, 1003);
        // The date picker gets the two IATA codes as plain strings, not as airport JSON.
        assertEquals("THR MHD", datePick.getStringExtra("DEPARTURE") + " " + datePick.getStringExtra("ARRIVAL"));
        answer(datePick, "SELECTED_FLIGHT", new Gson().toJson(new TravelDate(DateTime.fromGregorian(2030, 0, 15))));
        assertEquals("مشهد", text(R.id.arrivalText));
        CalendarDate date = DateTime.fromGregorian(2030, 0, 15).toLocalCalendar();
        assertEquals(date.getWeekdayName() + " - " + date.getDateText(), text(R.id.calendarText));

        // Swap starts no activity, so null skips the intent check.
        click(R.id.btn_swap, null, 0);
        assertEquals("مشهد", text(R.id.departureText));
        assertEquals("تهران مهرآباد", text(R.id.arrivalText));

        // A negative request code tells click the search starts a plain activity, not one for a
        // result.
        Intent search = click(R.id.btn_search, SERPActivity.class, -1);
        assertEquals("MHD", Airport.fromJson(search.getStringExtra("DEPARTURE_KEY")).getIataCode());
        assertEquals("THR", Airport.fromJson(search.getStringExtra("ARRIVAL_KEY")).getIataCode());
        assertEquals("2030-01-15", TravelDate.fromJson(search.getStringExtra("FLIGHT_DATE_KEY")).getDate());

        // A fresh instance still shows the swapped route, so the choice outlives the activity.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("مشهد", text(R.id.departureText));
        assertEquals("تهران مهرآباد", text(R.id.arrivalText));
    }

    @Test
    public void searchNeedsTwoDifferentAirports() {
        String noDeparture = main.getString(R.string.youShouldFirstSelectDeparture);
        String noArrival = main.getString(R.string.youShouldFirstSelectArrival);
        String same = main.getString(R.string.departureAndArrivalAirportCantbeEqual);
        // With no departure, search, the arrival row and the calendar row all give the same
        // refusal.
        assertEquals(noDeparture, refused(R.id.btn_search));
        assertEquals(noDeparture, refused(R.id.btn_arrivalRow));
        assertEquals(noDeparture, refused(R.id.btn_calendarRow));

        answer(click(R.id.btn_departureRow, SelectAirportActivity.class, 1001), "SELECTED_AIRPORT_KEY", THR);
        assertEquals(noArrival, refused(R.id.btn_search));
        assertEquals(noArrival, refused(R.id.btn_calendarRow));

        answer(click(R.id.btn_arrivalRow, SelectAirportActivity.class, 1002), "SELECTED_AIRPORT_KEY", THR);
        assertEquals(same, refused(R.id.btn_search));
        assertEquals(same, refused(R.id.btn_calendarRow));

        // A cancelled result is ignored even though it carries an airport, so the arrival stays
        // Tehran.
        Intent cancelled = click(R.id.btn_arrivalRow, SelectAirportActivity.class, 1002);
        shadowOf(main).receiveResult(cancelled, Activity.RESULT_CANCELED, new Intent().putExtra("SELECTED_AIRPORT_KEY", MHD));
        assertEquals("تهران مهرآباد", text(R.id.arrivalText));
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Clears the queue of started activities first, so the intent read afterwards can only come
     * from this click. It then idles the main looper so work posted by the click runs. A negative
     * requestCode reads a plain start; otherwise it reads a start-for-result and checks its code.
     * A null opens returns null without checking anything.
     */
    private Intent click(int id, Class<?> opens, int requestCode) {
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (opens == null) return null;
        Intent intent;
        if (requestCode < 0) {
            intent = shadowOf(main).getNextStartedActivity();
        } else {
            ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(requestCode, started.requestCode);
            intent = started.intent;
        }
        assertEquals(opens.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Delivers RESULT_OK with a single string extra for the given request, as a picker screen
     * would.
     */
    private void answer(Intent request, String key, String json) {
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(key, json));
    }

    /**
     * Counts toasts before the click, then asserts the click started no activity and showed
     * exactly one new toast. It returns that toast's text, read from the toastTV view inside the
     * toast's custom layout.
     */
    private String refused(int id) {
        int shown = ShadowToast.shownToastCount();
        click(id, null, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastTV)).getText().toString();
    }
}
