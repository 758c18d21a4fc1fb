/*
 * Reads and writes app settings in the application's default SharedPreferences: the airports last
 * chosen for departure and arrival (stored as Gson JSON), the last user mobile and email, and the
 * web service base address. Every setter goes through putString, which builds a new editor and
 * commits it asynchronously with apply().
 */
package com.norvevel.agency.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.norvevel.agency.SepehrApp;
import com.norvevel.agency.model.airport.Airport;
import com.sepehrsystems.agency.skylink.R;

public class AppPreferences {

    private static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(SepehrApp.getInstance());
    }

    private static SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    public static void putString(String key, String value) {
        getEditor().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static Airport getLastSavedDeparture() {
        // Any exception from Airport.fromJson is swallowed and null is returned, so a missing or
        // unreadable value reads as no saved airport.
        try {
            return Airport.fromJson(getString("LAST_SAVED_DEPARTURE", null));
        } catch (Exception e) {
        }

        return null;
    }

    public static void saveLastDeparture(Airport airport) {
        try {
            putString("LAST_SAVED_DEPARTURE", new Gson().toJson(airport));
        } catch (Exception e) {
            // If serialising fails, null is written, and SharedPreferences treats that as removing
            // the key, so no stale airport is left behind.
            putString("LAST_SAVED_DEPARTURE", null);
        }

    }

    public static Airport getLastSavedArrival() {
        try {
            return Airport.fromJson(getString("LAST_SAVED_ARRIVAL", null));
        } catch (Exception e) {

        }

        return null;
    }

    public static void saveLastArrival(Airport airport) {
        try {
            putString("LAST_SAVED_ARRIVAL", new Gson().toJson(airport));
        } catch (Exception e) {
            putString("LAST_SAVED_ARRIVAL", null);
        }

    }


    /**
     * An empty string, not null, means no mobile has been stored; getUserEmail follows the same
     * rule.
     */
    public static String getUserMobile() {
        return getString("LAST_USER_MOBILE_PHONE_NUMBER", "");
    }

    public static void setUserMobile(String mobile) {
        putString("LAST_USER_MOBILE_PHONE_NUMBER", mobile);
    }

    public static String getUserEmail() {
        return getString("LAST_USER_EMAIL_ADDRESS", "");
    }

    public static void setUserEmail(String email) {
        putString("LAST_USER_EMAIL_ADDRESS", email);
    }

    /**
     * The web service address, ending in "/". Defaults to the baseUrl string resource; setting
     * null goes back to that default.
     */
    public static String getBaseUrl() {
        return getString("BASE_URL", SepehrApp.getInstance().getString(R.string.baseUrl));
    }

    public static void setBaseUrl(String baseUrl) {
        putString("BASE_URL", baseUrl);
    }

}
