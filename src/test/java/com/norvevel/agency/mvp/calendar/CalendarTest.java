/*
 * Checks the fare calendar three ways: from the main screen through picking a date, by binding the
 * adapter cell by cell to check the Jalali or Gregorian month layout, and by driving the presenter
 * with a fake view to see when month fares are requested. cell() binds positions into one cached
 * holder per view type, and findDay, headers and pricedAboveLastHeader locate cells in that list.
 * The default calendar type is static state, so it is set to JLL before and after each test.
 */
package com.norvevel.agency.mvp.calendar;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calendar.core.date.CalendarDate;
import com.calendar.core.date.DateTime;
import com.norvevel.agency.AppTestSupport;
import com.norvevel.agency.activities.MainActivity;
import com.norvevel.agency.model.DatePrice;
import com.norvevel.agency.model.airport.Airport;
import com.norvevel.agency.mvp.calendar.components.CalendarAdapter;
import com.norvevel.agency.mvp.calendar.components.CalendarItem;
import com.norvevel.agency.utils.AppPreferences;
import com.norvevel.agency.utils.LocaleUtils;
import com.sepehrsystems.agency.skylink.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.StubApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    private StubApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        DateTime.setDefaultCalendarType("JLL");
    }

    @After
    public void tearDown() {
        server.stop();
        DateTime.setDefaultCalendarType("JLL");
    }

    @Test
    public void pricesAppearAsMonthsScrollIntoViewAndTapReturnsTheDate() throws Exception {
        AppPreferences.saveLastDeparture(Airport.fromJson("{\"IataCode\":\"THR\"}"));
        AppPreferences.saveLastArrival(Airport.fromJson("{\"IataCode\":\"MHD\"}"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_calendarRow).performClick();
        // The row starts the calendar for a result; its intent is replayed into a real
        // CalendarActivity and reused later to hand the result back.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, started.intent).setup().get();
        RecyclerView rv = calendar.findViewById(R.id.calendarRecyclerView);
        CalendarAdapter adapter = (CalendarAdapter) rv.getAdapter();

        DateTime today = new DateTime();
        int todayPos = findDay(adapter, 0, today.toCalendar("JLL").getDay());
        // Today's cell changes from the bare day number to "day\nfare" once the first month's
        // prices arrive, e.g. "12\n12500" on a Monday.
        AppTestSupport.idleUntil(() -> cell(adapter, todayPos).getText().toString()
                .equals(today.toCalendar("JLL").getDay() + "\n" + fare(today)));

        // Scrolls half a screen at a time, at most 40 times or until the end, and after each step
        // waits until no month above a visible header still lacks fares.
        for (int i = 0; i < 40 && rv.canScrollVertically(1); i++) {
            rv.scrollBy(0, rv.getHeight() / 2);
            AppTestSupport.idleUntil(() -> pricedAboveLastHeader(rv));
        }

        // getMonth() is 1-based (date() subtracts one for the same values), so passing it
        // unchanged as the 0-based month names the 10th of next month, the month under the second
        // header.
        CalendarDate picked = DateTime.fromJalali(today.toCalendar("JLL").getYear(), today.toCalendar("JLL").getMonth(), 10).toLocalCalendar();
        int pos = findDay(adapter, headers(adapter).get(1), 10);
        rv.scrollToPosition(pos);
        AppTestSupport.settle(100);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        assertTrue(calendar.isFinishing());
        // Feeds the calendar's result back to the main screen, which must then show "weekday -
        // date" for the picked day.
        shadowOf(main).receiveResult(started.intent, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        assertEquals(picked.getWeekdayName() + " - " + picked.getDateText(),
                ((TextView) main.findViewById(R.id.calendarText)).getText().toString());
    }

    @Test
    public void monthsAreLaidOutInJalaliUnderPersianAndGregorianUnderEnglish() throws Exception {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each language builds a fresh adapter and walks 12 months from the current one, checking
        // every cell in order and finally that nothing follows the last month.
        for (String lang : new String[]{"fa", "en"}) {
            LocaleUtils.saveLocale(lang);
            boolean fa = lang.equals("fa");
            String type = fa ? "JLL" : "GRE";
            recycled.clear();
            CalendarAdapter adapter = new CalendarAdapter(host);
            adapter.buildMonths();
            CalendarDate now = new DateTime().toCalendar(type);
            int year = now.getYear(), month = now.getMonth(), pos = 0;
            for (int i = 0; i < 12; i++, month++) {
                if (month > 12) {
                    month = 1;
                    year++;
                }
                CalendarDate first = date(fa, year, month, 1).toCalendar(type);
                // Each month is a type-2 header, seven weekday names, blank lead cells, then its
                // days.
                assertEquals(2, adapter.getItemViewType(pos));
                assertEquals(first.getMonthTitle(), cell(adapter, pos++).getText().toString());
                for (int d = 0; d < 7; d++) {
                    TextView tv = cell(adapter, pos++);
                    assertEquals(first.getWeekdayNames()[d], tv.getText().toString());
                    assertFalse(tv.isClickable());
                    // Only in Persian, and only the seventh weekday column, is the name drawn red.
                    assertEquals(fa && d == 6, isRed(tv));
                }
                // getFirstDayColumn is 1-based, so a month starting in column 3 is preceded by two
                // empty, unclickable cells.
                for (int b = 1; b < first.getFirstDayColumn(); b++) {
                    TextView tv = cell(adapter, pos++);
                    assertEquals("", tv.getText().toString());
                    assertFalse(tv.isClickable());
                }
                for (int d = 1; d <= first.getDaysInMonth(); d++) {
                    DateTime day = date(fa, year, month, d);
                    boolean past = DateTime.Utils.isBeforeToday(day);
                    TextView tv = cell(adapter, pos++);
                    assertEquals(String.valueOf(d), tv.getText().toString());
                    // Days before today are dimmed to 30% and not clickable; today and later days
                    // stay fully opaque and clickable.
                    assertEquals(past ? 0.3f : 1f, tv.getAlpha(), 0.001f);
                    assertEquals(!past, tv.isClickable());
                    assertEquals(fa && day.toCalendar("JLL").isHoliday(), isRed(tv));
                }
            }
            assertEquals(pos, adapter.getItemCount());
        }
    }

    @Test
    public void presenterLoadsEachMonthOnceAsItsHeaderIsShown() throws Exception {
        List<String> loaded = new ArrayList<>();
        int[] requests = {0};
        // An anonymous CalendarFragment serves as the view: showDays records each loaded batch as
        // its "yyyy-MM" month, and showProgress counts requests.
        CalendarContract.CalendarContractView view = new CalendarFragment() {
            public void showDays(List<DatePrice> prices) {
                loaded.add(prices.get(0).getAirDate().toCalendar("GRE").getFormattedDate("-").substring(0, 7));
            }

            public void showProgress() {
                requests[0]++;
            }
        };
        CalendarPresenter presenter = new CalendarPresenter(view, "THR", "MHD");

        presenter.start();
        AppTestSupport.idleUntil(() -> loaded.size() == 1);
        assertEquals(new DateTime().toCalendar("GRE").getFormattedDate("-").substring(0, 7), loaded.get(0));

        // loadMonth takes a 0-based month: (2030, 5) loads June, which shows up as 2030-06 in the
        // final list.
        presenter.loadMonth(2030, 5);
        // While June is still loading, showing the June and July headers starts no request, so the
        // count stays at 2: the start plus June.
        presenter.onMonthHeaderShown(header(2030, 6));
        presenter.onMonthHeaderShown(header(2030, 7));
        assertEquals(2, requests[0]);
        AppTestSupport.idleUntil(() -> loaded.size() == 2);
        // With June done, showing it again adds nothing, but July, the month after the last one
        // loaded, is then fetched.
        presenter.onMonthHeaderShown(header(2030, 6));
        assertEquals(2, requests[0]);
        presenter.onMonthHeaderShown(header(2030, 7));
        AppTestSupport.idleUntil(() -> loaded.size() == 3);

        presenter.loadMonth(2030, 8);
        presenter.onMonthHeaderShown(header(2030, 9));
        AppTestSupport.idleUntil(() -> loaded.size() == 4);
        // September is loaded, so the November header, which skips October, triggers no request
        // and the count stays at 4.
        presenter.onMonthHeaderShown(header(2030, 11));
        assertEquals(4, requests[0]);

        presenter.loadMonth(2030, 11);
        AppTestSupport.idleUntil(() -> loaded.size() == 5);
        presenter.onMonthHeaderShown(header(2030, 12));
        assertEquals(5, requests[0]);
        presenter.onMonthHeaderShown(header(2031, 1));
        AppTestSupport.idleUntil(() -> loaded.size() == 6);
        assertEquals("[2030-06, 2030-07, 2030-09, 2030-12, 2031-01]", loaded.subList(1, 6).toString());
    }

    private static CalendarItem header(int year, int month) {
        return new CalendarItem(2, DateTime.fromGregorian(year, month - 1, 1), "", false);
    }

    private static DateTime date(boolean jalali, int year, int month, int day) {
        return jalali ? DateTime.fromJalali(year, month - 1, day) : DateTime.fromGregorian(year, month - 1, day);
    }

    /**
     * The fare the test expects: 12500 on Gregorian Mondays, Wednesdays and Fridays, 15000
     * otherwise.
     */
    private static String fare(DateTime day) {
        return day.toCalendar("GRE").getWeekdayName().matches("Monday|Wednesday|Friday") ? "12500" : "15000";
    }

    private final Map<Integer, RecyclerView.ViewHolder> recycled = new HashMap<>();

    private TextView cell(CalendarAdapter adapter, int pos) {
        int type = adapter.getItemViewType(pos);
        if (!recycled.containsKey(type))
            recycled.put(type, adapter.createViewHolder(new FrameLayout(AppTestSupport.app()), type));
        RecyclerView.ViewHolder holder = recycled.get(type);
        // Binding overwrites the shared holder, so the returned TextView reflects pos only until
        // the next call with the same view type.
        adapter.bindViewHolder(holder, pos);
        return (TextView) holder.itemView;
    }

    private static List<Integer> headers(CalendarAdapter adapter) {
        List<Integer> out = new ArrayList<>();
        for (int p = 0; p < adapter.getItemCount(); p++)
            if (adapter.getItemViewType(p) == 2) out.add(p);
        return out;
    }

    private int findDay(CalendarAdapter adapter, int from, int day) {
        // Starts eight past from, skipping the header and the seven weekday names, and compares
        // only the first line, since priced cells read "day\nfare".
        for (int p = from + 8; ; p++)
            if (cell(adapter, p).getText().toString().split("\n")[0].equals(String.valueOf(day))) return p;
    }

    /**
     * Walks the visible children top to bottom. It returns false when a clickable day with no fare
     * line sits above a later header, meaning an earlier month on screen is not yet priced.
     */
    private static boolean pricedAboveLastHeader(RecyclerView rv) {
        boolean missing = false;
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView tv = (TextView) rv.getChildAt(i);
            if (rv.getChildViewHolder(tv).getItemViewType() == 2) {
                if (missing) return false;
            } else if (tv.isClickable() && !tv.getText().toString().contains("\n")) {
                missing = true;
            }
        }
        return true;
    }

    private static boolean isRed(TextView tv) {
        CharSequence text = tv.getText();
        if (!(text instanceof Spanned) || text.length() == 0) return false;
        for (ForegroundColorSpan span : ((Spanned) text).getSpans(0, 1, ForegroundColorSpan.class))
            if (span.getForegroundColor() == Color.RED) return true;
        return false;
    }
}
