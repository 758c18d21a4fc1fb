/*
 * Robolectric tests of the main screen's side drawer. They cover opening and closing it, the
 * screens and outside intents each row starts, the contact items and their chooser dialog, and
 * switching language, which restarts MainActivity and changes its texts, date calendar and title
 * font. Helpers click a view and drain the main looper, read the next started intent, and find a
 * shown dialog fragment.
 */
package com.norvevel.agency.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calendar.core.date.CalendarDate;
import com.calendar.core.date.DateTime;
import com.norvevel.agency.AppTestSupport;
import com.norvevel.agency.ui.dialogs.ChangeLanguageDialog;
import com.norvevel.agency.ui.dialogs.PhoneOrTelegramChooserDialog;
import com.norvevel.agency.utils.LocaleUtils;
import com.sepehrsystems.agency.skylink.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Under Robolectric, started activities are recorded instead of launched, and the tests read them
 * back with getNextStartedActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityDrawerTest {

    /**
     * A null intent starts the activity with no extras. setup() drives it through create, start
     * and resume until it is visible.
     */
    private static MainActivity startMain(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Idling right after the click runs whatever the click posted to the main thread before the
     * assertions look.
     */
    private static void click(View view) {
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drawer items are included layouts whose clickable part is the mainRow child, not the outer
     * view.
     */
    private static void clickRow(Activity activity, int id) {
        click(activity.findViewById(id).findViewById(R.id.mainRow));
    }

    /**
     * Takes one recorded started intent off the list, or returns null when none remain. Each check
     * reads it right after its own click.
     */
    private static Intent next(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Returns the class name relative to the mvp package. For example,
     * com.norvevel.agency.mvp.aboutUs.AboutUsActivity becomes aboutUs.AboutUsActivity.
     */
    private static String screenOf(Activity activity) {
        return next(activity).getComponent().getClassName().replace("com.norvevel.agency.mvp.", "");
    }

    /**
     * The drawer slides by scrolling. Forty rounds of 20 ms of looper time, each followed by
     * computeScroll (800 ms in all), let the slide finish so the open and visible checks see its
     * end state.
     */
    private static void settle(DrawerLayout drawer) {
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    /**
     * Commits pending fragment transactions and idles so that a dialog just shown or dismissed is
     * accounted for. Returns the first fragment of the type, or null once it is gone.
     */
    private static <T extends Fragment> T shown(MainActivity activity, Class<T> type) {
        activity.getSupportFragmentManager().executePendingTransactions();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /**
     * Today's date in the given calendar type, in the same "weekday - date" form the screen shows.
     */
    private static String dateLine(String calendarType) {
        CalendarDate date = new DateTime().toCalendar(calendarType);
        return date.getWeekdayName() + " - " + date.getDateText();
    }

    private static String calendarText(MainActivity main) {
        return ((TextView) main.findViewById(R.id.calendarText)).getText().toString();
    }

    private static Typeface titleFont(MainActivity main) {
        return ((TextView) main.findViewById(R.id.toolbarTitle)).getTypeface();
    }

    @Test
    public void menuButtonOpensAndClosesTheDrawer() {
        MainActivity main = startMain(null);
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        click(main.findViewById(R.id.toolbarStartIcon));
        settle(drawer);
        // isDrawerVisible is stricter than "not open": it is false only when no part of the drawer
        // shows.
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        click(main.findViewById(R.id.toolbarStartIcon));
        settle(drawer);
        assertFalse(drawer.isDrawerVisible(Gravity.START));
    }

    @Test
    public void drawerItemsOpenTheirScreensAndLinks() {
        MainActivity main = startMain(null);
        // Each row is clicked and checked before the next one, so next() reads that row's own
        // intent.
        clickRow(main, R.id.btn_myTickets);
        assertEquals("myTickets.MyTicketsActivity", screenOf(main));
        clickRow(main, R.id.btn_passengersList);
        assertEquals("passenger.PassengerActivity", screenOf(main));
        clickRow(main, R.id.btn_allOfOurFlights);
        assertEquals("allOfOurFlights.AllOfOurFlightsActivity", screenOf(main));
        clickRow(main, R.id.btn_aboutUs);
        assertEquals("aboutUs.AboutUsActivity", screenOf(main));
        clickRow(main, R.id.btn_reportAppBugs);
        assertEquals("https://t.me/example_agency_channel", next(main).getDataString());
        clickRow(main, R.id.btn_submitRate);
        assertEquals("market://details?id=com.sepehrsystems.agency.skylink", next(main).getDataString());
        clickRow(main, R.id.btn_shareWithFriends);
        // Sharing goes through a chooser, so the ACTION_SEND intent is read from the chooser's
        // EXTRA_INTENT.
        Intent share = next(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("http://www.cafebazaar.ir/app/com.example.travelapp", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("آژانس نمونه", share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void contactUsExpandsItsItemsAndEachTypeActs() {
        MainActivity main = startMain(null);
        ViewGroup holder = main.findViewById(R.id.btn_contactUs).findViewById(R.id.subItemsHolder);
        // The contact group starts collapsed, and its first click expands it.
        assertEquals(View.GONE, holder.getVisibility());
        clickRow(main, R.id.btn_contactUs);
        assertEquals(View.VISIBLE, holder.getVisibility());
        assertEquals(Arrays.asList("تلفن", "+98 21 0000 0000", "ایمیل", "info@example.com", "تلگرام", "@example_agency",
                "وب‌سایت", "example.com", "پشتیبانی", "+98 912 000 0000"), AppTestSupport.texts(holder));
        String[] expected = {"tel:+982100000000", "mailto:info@example.com", "https://t.me/example_agency", "https://example.com"};
        String[] actions = {Intent.ACTION_DIAL, Intent.ACTION_SENDTO, Intent.ACTION_VIEW, Intent.ACTION_VIEW};
        // Children 0 to 3 map in order to dial, mail, view and view intents, and each tel: value
        // is the shown number with its spaces removed.
        for (int i = 0; i < expected.length; i++) {
            click(holder.getChildAt(i));
            Intent intent = next(main);
            assertEquals(actions[i], intent.getAction());
            assertEquals(expected[i], intent.getDataString());
        }

        // Child 4 opens a chooser dialog instead of starting an intent directly.
        click(holder.getChildAt(4));
        PhoneOrTelegramChooserDialog chooser = shown(main, PhoneOrTelegramChooserDialog.class);
        assertEquals(Arrays.asList("+98 912 000 0000", "@example_agency"), AppTestSupport.texts(chooser.getView()));
        click(chooser.getView().findViewById(R.id.phoneCallButton));
        assertEquals("tel:+989120000000", next(main).getDataString());
        // Picking an option in the chooser dismisses it.
        assertNull(shown(main, PhoneOrTelegramChooserDialog.class));

        click(holder.getChildAt(4));
        chooser = shown(main, PhoneOrTelegramChooserDialog.class);
        click(chooser.getView().findViewById(R.id.telegramButton));
        assertEquals("https://t.me/example_agency", next(main).getDataString());

        // A second click on the group row collapses it again.
        clickRow(main, R.id.btn_contactUs);
        assertEquals(View.GONE, holder.getVisibility());
    }

    @Test
    public void changeLanguageRestartsTheUiInEnglishThenPersian() {
        MainActivity main = startMain(null);
        clickRow(main, R.id.btn_languageDialog);
        ChangeLanguageDialog dialog = shown(main, ChangeLanguageDialog.class);
        click(dialog.getView().findViewById(R.id.changeLanguageToEnglishButton));
        assertTrue(main.isFinishing());
        assertEquals("en", LocaleUtils.getSavedLocale());
        // The restart is started from the application context, so it is read from the
        // application's shadow, not the activity's.
        Intent restart = Shadows.shadowOf(AppTestSupport.app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The mask checks only these two bits: NEW_TASK together with CLEAR_TASK replaces the
        // whole task.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, restart.getFlags() & flags);

        MainActivity english = startMain(restart);
        String screen = AppTestSupport.screen(english);
        assertTrue(screen, screen.startsWith("[Demo Agency, From, Select departure,"));
        // In English the date line uses the GRE calendar and the title a bold default font; the
        // Persian run below expects JLL and a different typeface.
        assertEquals(dateLine("GRE"), calendarText(english));
        assertEquals(Typeface.defaultFromStyle(Typeface.BOLD), titleFont(english));

        clickRow(english, R.id.btn_languageDialog);
        dialog = shown(english, ChangeLanguageDialog.class);
        click(dialog.getView().findViewById(R.id.changeLanguageToPersianButton));
        assertTrue(english.isFinishing());
        assertEquals("fa", LocaleUtils.getSavedLocale());
        MainActivity persian = startMain(Shadows.shadowOf(AppTestSupport.app()).getNextStartedActivity());
        assertTrue(AppTestSupport.screen(persian).startsWith("[آژانس نمونه, از, انتخاب مبدأ,"));
        assertEquals(dateLine("JLL"), calendarText(persian));
        assertNotEquals(Typeface.defaultFromStyle(Typeface.BOLD), titleFont(persian));
    }

    @Test
    public void choosingTheCurrentLanguageOnlyClosesTheDialog() {
        MainActivity main = startMain(null);
        clickRow(main, R.id.btn_languageDialog);
        ChangeLanguageDialog dialog = shown(main, ChangeLanguageDialog.class);
        // Persian is already in effect here, so picking it must neither start an activity nor
        // finish the screen.
        click(dialog.getView().findViewById(R.id.changeLanguageToPersianButton));
        assertNull(shown(main, ChangeLanguageDialog.class));
        assertNull(Shadows.shadowOf(AppTestSupport.app()).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void testActivityShowsItsLayout() {
        TestActivty activity = Robolectric.buildActivity(TestActivty.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // TestActivty's layout puts a single empty ViewGroup into the content frame.
        assertEquals(1, content.getChildCount());
        assertEquals(0, ((ViewGroup) content.getChildAt(0)).getChildCount());
    }
}
