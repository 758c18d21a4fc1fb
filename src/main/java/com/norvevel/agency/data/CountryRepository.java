/*
 * Holds the country list in a lazily created singleton, cached in memory and as JSON in app
 * preferences. It lets callers find a country by its name in one language or get a country's
 * position by two-letter code. saveCountries writes both copies. getCountries reads preferences
 * only while the memory copy is null.
 */
package com.norvevel.agency.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvevel.agency.model.country.Country;
import com.norvevel.agency.utils.AppPreferences;

import java.util.List;

public class CountryRepository {

    private static String countriesKey = "COUNTRIES_KEY";
    private static CountryRepository instance;

    public static CountryRepository getInstance() {
        if (instance == null) instance = new CountryRepository();
        return instance;
    }

    private CountryRepository() {
    }

    private List<Country> countries;

    public void saveCountries(List<Country> countries) {
        this.countries = countries;
        AppPreferences.putString(countriesKey, new Gson().toJson(countries));
    }

    public List<Country> getCountries() {
        if (countries == null) {
            try {
                String json = AppPreferences.getString(countriesKey, "");
                // A parse failure is printed and leaves countries unset, so storage is read again
                // on the next call.
                countries = new Gson().fromJson(json, new TypeToken<List<Country>>() {
                }.getType());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return countries;
    }

    /**
     * Only the codes en, ar and fa select a name to compare. For any other language no country
     * matches and the result is null. Name matching is exact.
     */
    public Country findCountry(String language, String countryName) {
        for (Country c : getCountries()) {
            switch (language) {
                case "en":
                    if (c.getNameEn().contentEquals(countryName)) return c;
                    break;
                case "ar":
                    if (c.getNameAr().contentEquals(countryName)) return c;
                    break;
                case "fa":
                    if (c.getNameFa().contentEquals(countryName)) return c;
                    break;
            }
        }

        return null;
    }

    /**
     * Returns the list position of the first country whose two-letter code matches ignoring case.
     * For example, "de" finds a country coded "DE" stored at position 5 and returns 5. An empty id
     * or no match returns 0, which selects the first entry.
     */
    public int getCountryIndex(String countryId) {
        if (TextUtils.isEmpty(countryId)) return 0;

        for (Country c : getCountries()) {
            if (c.getCode2A().toLowerCase().contentEquals(countryId.toLowerCase())) {
                return getCountries().indexOf(c);
            }
        }

        return 0;
    }
}
