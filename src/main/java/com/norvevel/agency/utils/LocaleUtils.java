/*
 * Keeps the chosen locale in a static field and in preferences, and applies it to contexts and
 * resources. setLocale sets the JVM default, stores the language code, and switches the calendar
 * library's default type. On API 17 and above, applyLocaleToContext overrides each context; below
 * it, applyLocaleToResources rewrites the application resources. Each checks the SDK level, so
 * only one acts on a given device.
 */
package com.norvevel.agency.utils;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.ContextThemeWrapper;

import com.calendar.core.date.DateTime;

import java.util.Locale;

public class LocaleUtils {

    private static Locale currentLocale;

    public static void setLocale(Locale locale) {
        currentLocale = locale;
        if (currentLocale != null) {
            Locale.setDefault(currentLocale);
        }
        saveLocale(locale.getLanguage());
        // Must come after saveLocale, because isPersian reads the stored value. "fa" selects JLL;
        // anything else selects GRE.
        DateTime.setDefaultCalendarType(isPersian() ? "JLL" : "GRE");
    }

    public static void applyLocaleToContext(ContextThemeWrapper context) {
        if (currentLocale != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Configuration configuration = new Configuration();
            configuration.setLocale(currentLocale);
            // applyOverrideConfiguration must run before the context's resources are first used,
            // or Android rejects it.
            context.applyOverrideConfiguration(configuration);
        }
    }

    public static void applyLocaleToResources(Application application, Configuration configuration) {
        if (currentLocale != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Copies the incoming configuration so that only its locale changes.
            Configuration newConfig = new Configuration(configuration);
            newConfig.locale = currentLocale;
            Resources resources = application.getBaseContext().getResources();
            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        }
    }

    public static void saveLocale(String locale) {
        AppPreferences.putString("LAST_LOCALE_KEY", locale);
    }

    public static String getSavedLocale() {
        return AppPreferences.getString("LAST_LOCALE_KEY", null);
    }

    public static boolean isLocaleSaved() {
        return getSavedLocale() != null;
    }

    public static boolean isNonEnglish() {
        // With no stored language, the app is treated as non-English.
        if (!isLocaleSaved())
            return true;
        return !getSavedLocale().contentEquals("en");
    }

    public static boolean isPersian() {
        return getSavedLocale().contentEquals("fa");
    }

    public static boolean isEnglish() {
        return getSavedLocale().contentEquals("en");
    }

}
