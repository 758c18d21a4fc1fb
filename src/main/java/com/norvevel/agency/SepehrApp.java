package com.norvevel.agency;

import android.app.Application;
import android.content.res.Configuration;

import com.norvevel.agency.activities.MainActivity;
import com.norvevel.agency.data.AppDatabase;
import com.norvevel.agency.utils.FontManager;
import com.norvevel.agency.utils.LocaleUtils;

import java.util.Locale;

public class SepehrApp extends Application {

    private static SepehrApp instance;

    private AppDatabase database;

    public static SepehrApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Persian until a language has been chosen.
        String locale = LocaleUtils.getSavedLocale();
        LocaleUtils.setLocale(new Locale(locale != null ? locale : "fa"));
        LocaleUtils.applyLocaleToResources(this, getResources().getConfiguration());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocaleUtils.applyLocaleToResources(this, newConfig);
    }

    /**
     * Created on first use.
     */
    public synchronized AppDatabase getDatabase() {
        if (database == null)
            database = new AppDatabase(this);
        return database;
    }

    /**
     * Saves the language, drops the cached typeface and restarts the UI from a fresh
     * MainActivity in a cleared task, so every screen is built again in the new language.
     */
    public static void changeLanguage(String lang) {
        LocaleUtils.setLocale(new Locale(lang));
        LocaleUtils.applyLocaleToResources(instance, instance.getResources().getConfiguration());
        FontManager.clearCache();
        MainActivity.startWithPage(instance, 0);
    }
}
