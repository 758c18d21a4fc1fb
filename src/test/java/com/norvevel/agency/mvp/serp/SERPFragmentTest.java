/*
 * Robolectric UI tests for the flight search-results screen, run against a fresh local API server
 * for each test. `open` starts the results activity from the main activity. It then waits until
 * the progress bar is no longer visible, and `click` repeats that wait after every tap, so
 * assertions see a finished load. `rows` forces a layout of the result list and turns each row
 * into its shown texts, with Persian-digit amounts reduced to plain digits. `flightNumbers` picks
 * the flight codes out of those rows. The airports and helpers are public or package-visible
 * because SERPPresenterTest reuses them.
 */
package com.norvevel.agency.mvp.serp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calendar.core.date.DateTime;
import com.google.gson.Gson;
import com.norvevel.agency.AppTestSupport;
import com.norvevel.agency.activities.MainActivity;
import com.norvevel.agency.model.TravelDate;
import com.norvevel.agency.model.airport.Airport;
import com.norvevel.agency.utils.AppPreferences;
import com.norvevel.agency.utils.LocaleUtils;
import com.norvevel.agency.utils.TextFormatUtils;
import com.sepehrsystems.agency.skylink.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import stubs.server.StubApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SERPFragmentTest {
    /**
     * Built through `airport` below, so they go through the same Gson mapping as server data.
     * SERPPresenterTest uses them as its route.
     */
    public static final Airport THR = airport("THR", "Tehran Mehrabad", "مهرآباد");
    public static final Airport MHD = airport("MHD", "Mashhad", "مشهد");

    private StubApiServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server. failuresOfferRetry later reads its getBaseUrl to point
        // the app back at it.
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Runs tasks still queued on the main looper before the server is stopped.
        ShadowLooper.idleMainLooper();
        server.stop();
    }

    @Test
    public void searchShowsTheRouteFlightsOfTheDay() throws Exception {
        // Thursday is picked so the server has flights on this route that day. The second expected
        // row has one extra text after the first, which shifts its later texts one index on. Times
        // and the duration keep their separators. That shows they contain no Persian digit,
        // because `shown` strips every non-digit from a text that has one.
        DateTime thursday = next(Calendar.THURSDAY);
        SERPActivity activity = open(THR, MHD, thursday);

        assertEquals(thursday.toLocalCalendar().getDateText(), text(activity, R.id.dateInfoTv));
        assertEquals(thursday.toCalendar("GRE").getFullDate(), text(activity, R.id.gregorianDateInfoTv));
        assertEquals(Arrays.asList(
                Arrays.asList("هواپیمایی نمونه", "1500000", "07:30", "Tehran Mehrabad", "1 ساعت و 15 دقیقه", "08:45", "Mashhad", "DA101", "40"),
                Arrays.asList("هواپیمایی نمونه", "بیزینس", "3200000", "21:15", "Tehran Mehrabad", "1 ساعت و 15 دقیقه", "22:30", "Mashhad", "DA105", "2")),
                rows(activity));
    }

    @Test
    public void dayButtonsAndSwapReloadTheResults() throws Exception {
        DateTime today = new DateTime();
        SERPActivity activity = open(THR, MHD, today);
        String todayText = today.toLocalCalendar().getDateText();

        // On today, Previous must not move back: the label still shows today after the click.
        click(activity, R.id.previousDayButton);
        assertEquals(todayText, text(activity, R.id.dateInfoTv));

        // Next reloads for the following day, and that day's results must include DA101.
        click(activity, R.id.nextDayButton);
        DateTime tomorrow = DateTime.Utils.nextDay(today);
        assertEquals(tomorrow.toLocalCalendar().getDateText(), text(activity, R.id.dateInfoTv));
        assertTrue(flightNumbers(activity).contains("DA101"));

        click(activity, R.id.previousDayButton);
        assertEquals(todayText, text(activity, R.id.dateInfoTv));

        // Swap reverses the route. Indices 3, 6 and 7 are origin, destination and flight number in
        // a row without the extra text, so the first row must now be a Mashhad to Tehran flight.
        click(activity, R.id.swapWaysButton);
        List<String> first = rows(activity).get(0);
        assertEquals(Arrays.asList("Mashhad", "Tehran Mehrabad", "DA102"),
                Arrays.asList(first.get(3), first.get(6), first.get(7)));
    }

    @Test
    public void dateWithoutFlightsShowsNotFound() throws Exception {
        // The English locale is set before the screen opens, so the not-found text to find is the
        // English one.
        LocaleUtils.setLocale(new Locale("en"));
        SERPActivity activity = open(THR, airport("SYZ", "Shiraz", "شیراز"), next(Calendar.SUNDAY));

        assertEquals("", text(activity, R.id.gregorianDateInfoTv));
        assertEquals(0, rows(activity).size());
        assertTrue(AppTestSupport.screen(activity).contains("No flights found"));
    }

    @Test
    public void failuresOfferRetry() throws Exception {
        // Each step depends on the one before it. Offline, the load fails with the no-network
        // message and a retry button. Back online but with a dead server, retry gives the receive
        // error. With the base URL restored, retry loads and the message view is hidden.
        network(false);
        SERPActivity activity = open(THR, MHD, new DateTime());
        AppTestSupport.settle(300);
        assertEquals(0, rows(activity).size());
        assertMessage(activity, R.string.networkIsntAvailable);

        network(true);
        AppTestSupport.useDeadServer();
        click(activity, R.id.button);
        assertMessage(activity, R.string.errorInReceivingData);

        AppPreferences.setBaseUrl(server.getBaseUrl());
        click(activity, R.id.button);
        assertTrue(flightNumbers(activity).contains("DA101"));
        assertEquals(View.GONE, activity.findViewById(R.id.messageView).getVisibility());
    }

    @Test
    public void sortPopupReordersTheFlights() throws Exception {
        SERPActivity activity = open(THR, MHD, next(Calendar.MONDAY));
        assertEquals(Arrays.asList("WA103", "DA101"), flightNumbers(activity));

        // The option list is the content of the latest popup window Robolectric recorded. It must
        // hold four entries, and choosing position 2 must flip the Monday order of WA103 and
        // DA101.
        activity.findViewById(R.id.sortButton).performClick();
        ListView list = (ListView) Shadows.shadowOf(AppTestSupport.app()).getLatestPopupWindow().getContentView();
        assertEquals(4, list.getAdapter().getCount());
        list.performItemClick(null, 2, 2);
        assertEquals(Arrays.asList("DA101", "WA103"), flightNumbers(activity));
    }

    /**
     * Only the connected or disconnected state follows `on`. The type is always Wi-Fi and the
     * availability flag is always true.
     */
    private static void network(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) AppTestSupport.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /**
     * The arguments are pasted into the JSON unescaped, so they must not contain a double quote or
     * a backslash.
     */
    static Airport airport(String code, String name, String nameFa) {
        return new Gson().fromJson("{\"IataCode\":\"" + code + "\",\"Name\":\"" + name + "\",\"NameFa\":\"" + nameFa + "\"}", Airport.class);
    }

    /**
     * Returns today when today already is that weekday, otherwise the next such day within six
     * days. For example, on a Tuesday, THURSDAY adds two days. Calendar.MONTH is passed on as is,
     * 0-based.
     */
    public static DateTime next(int weekday) {
        Calendar c = Calendar.getInstance();
        while (c.get(Calendar.DAY_OF_WEEK) != weekday) c.add(Calendar.DAY_OF_MONTH, 1);
        return DateTime.fromGregorian(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    /** Opens the results the way the main screen's Search does. */
    public static SERPActivity open(Airport from, Airport to, DateTime date) throws Exception {
        // setup() takes the main activity to resumed so it can start the results screen.
        // followStarted then yields the SERPActivity it launched.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SERPActivity.start(main, from, to, new TravelDate(date), 1, 1, 1);
        SERPActivity activity = AppTestSupport.followStarted(main, SERPActivity.class);
        waitLoaded(activity);
        return activity;
    }

    static void waitLoaded(SERPActivity activity) throws Exception {
        // The check runs against the bar's current state, so it passes at once if the bar is not
        // visible when this is called.
        AppTestSupport.idleUntil(() -> activity.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
    }

    static void click(SERPActivity activity, int id) throws Exception {
        // Used for any click that may reload. When the click starts no load, the wait ends at
        // once.
        activity.findViewById(id).performClick();
        waitLoaded(activity);
    }

    static String text(SERPActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void assertMessage(SERPActivity activity, int titleRes) {
        View message = activity.findViewById(R.id.messageView);
        // Only the title and the retry button's visibility are checked, not the message body.
        assertEquals(activity.getString(titleRes), ((TextView) message.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, message.findViewById(R.id.button).getVisibility());
    }

    /** Each row's shown texts, the rows laid out. */
    public static List<List<String>> rows(SERPActivity activity) {
        RecyclerView list = activity.findViewById(R.id.serpRecyclerView);
        // An exact 1080x8000 measure and layout make the RecyclerView create views for its rows.
        // Only rows that fit in those 8000 pixels become children and are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(shown(list.getChildAt(i)));
        return rows;
    }

    /** Shown texts; amounts as plain Latin digits. */
    public static List<String> shown(View view) {
        List<String> texts = new ArrayList<>();
        // matches() needs the whole string, and `.` stops at a line break, so a multi-line text is
        // kept as is. A one-line text with any Persian digit becomes Latin digits only. For
        // example, a grouped price with a currency word becomes 1500000.
        for (String s : AppTestSupport.texts(view))
            texts.add(s.matches(".*[۰-۹].*") ? TextFormatUtils.toLatinDigits(s).replaceAll("[^0-9]", "") : s);
        return texts;
    }

    static List<String> flightNumbers(SERPActivity activity) {
        List<String> numbers = new ArrayList<>();
        for (List<String> row : rows(activity))
            for (String s : row) if (s.matches("[A-Z]{2}\\d{3}")) numbers.add(s);
        return numbers;
    }
}
