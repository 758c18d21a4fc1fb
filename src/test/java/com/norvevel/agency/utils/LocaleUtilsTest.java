/*
 * Tests how the chosen language drives LocaleUtils' checks and DateTime's default calendar. Only
 * Persian selects the Jalali calendar: English and Arabic both give Gregorian. After the saved
 * locale is cleared, no value counts as saved, yet the app still reports a non-English language.
 * The second test shows that applyLocaleToContext makes a freshly themed context resolve strings
 * in the chosen language.
 */
package com.norvevel.agency.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;

import com.calendar.core.date.DateTime;
import com.norvevel.agency.AppTestSupport;
import com.sepehrsystems.agency.skylink.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LocaleUtilsTest {

    @Test
    public void theSavedLanguageDecidesEnglishPersianAndTheCalendar() {
        // At the start, before anything is set in this test, the saved locale reads fa and the
        // calendar is Jalali.
        assertEquals("fa", LocaleUtils.getSavedLocale());
        assertEquals("JLL", DateTime.getDefaultCalendarType());

        LocaleUtils.setLocale(new Locale("en"));
        assertEquals("en", Locale.getDefault().getLanguage());
        assertTrue(LocaleUtils.isEnglish());
        assertFalse(LocaleUtils.isPersian() || LocaleUtils.isNonEnglish());
        assertEquals("GRE", DateTime.getDefaultCalendarType());

        // Arabic counts as neither English nor Persian but as non-English, and still gets the
        // Gregorian calendar.
        LocaleUtils.setLocale(new Locale("ar"));
        assertFalse(LocaleUtils.isEnglish() || LocaleUtils.isPersian());
        assertTrue(LocaleUtils.isNonEnglish());
        assertEquals("GRE", DateTime.getDefaultCalendarType());

        LocaleUtils.setLocale(new Locale("fa"));
        assertTrue(LocaleUtils.isPersian());
        assertEquals("JLL", DateTime.getDefaultCalendarType());

        // Clearing the saved value after the Persian choice leaves isNonEnglish true.
        LocaleUtils.saveLocale(null);
        assertFalse(LocaleUtils.isLocaleSaved());
        assertTrue(LocaleUtils.isNonEnglish());
    }

    @Test
    public void aScreenContextTakesTheChosenLanguage() {
        LocaleUtils.setLocale(new Locale("en"));
        // A new wrapper is made after each setLocale, and the app name it resolves must match that
        // language.
        ContextThemeWrapper english = new ContextThemeWrapper(AppTestSupport.app(), R.style.AppTheme);
        LocaleUtils.applyLocaleToContext(english);
        assertEquals("Demo Agency", english.getString(R.string.appName));

        LocaleUtils.setLocale(new Locale("fa"));
        ContextThemeWrapper persian = new ContextThemeWrapper(AppTestSupport.app(), R.style.AppTheme);
        LocaleUtils.applyLocaleToContext(persian);
        assertEquals("آژانس نمونه", persian.getString(R.string.appName));
    }
}
