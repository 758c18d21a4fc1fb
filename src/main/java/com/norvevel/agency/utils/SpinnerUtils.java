/*
 * Builds ArrayAdapters for spinners with the spinner_item_row layout, applying the FontManager
 * typeface to both the closed spinner and its dropdown rows. The gender and country factories
 * assemble localized label lists and hand them to createSpinnerAdapter.
 */
package com.norvevel.agency.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvevel.agency.data.CountryRepository;
import com.norvevel.agency.model.country.Country;
import com.sepehrsystems.agency.skylink.R;

import java.util.ArrayList;
import java.util.List;

public class SpinnerUtils {

    /**
     * The private constructor makes createSpinnerAdapter the way to build one. Both view methods
     * cast to TextView, so the row layout's root must be a TextView.
     */
    public static class TypefaceArrayAdapter extends ArrayAdapter<String> {

        private TypefaceArrayAdapter(Context context, int resource, String[] objects) {
            super(context, resource, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView v = (TextView) super.getView(position, convertView, parent);
            v.setTypeface(FontManager.getTypeface());
            return v;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            TextView v = (TextView) super.getDropDownView(position, convertView, parent);
            v.setTypeface(FontManager.getTypeface());
            return v;
        }

    }

    public static TypefaceArrayAdapter createSpinnerAdapter(Context context, List<String> items) {
        return new TypefaceArrayAdapter(context, R.layout.spinner_item_row, items.toArray(new String[]{}));
    }


    public static ArrayAdapter<String> createGenderAdapter(Context context) {
        // The mr string comes first and mrs second, so spinner position 0 is mr and position 1 is
        // mrs.
        List<String> titles = new ArrayList<String>() {{
            add(TextFormatUtils.getString(context, R.string.mr));
            add(TextFormatUtils.getString(context, R.string.mrs));
        }};
        return createSpinnerAdapter(context, titles);
    }

    /**
     * Names follow the repository's order and are localized for the saved language. When showIran
     * is false, the country coded IR is skipped, so positions after it no longer match repository
     * indexes.
     */
    public static TypefaceArrayAdapter createCountryAdapter(Context context, boolean showIran) {
        List<String> names = new ArrayList<>();
        String locale = LocaleUtils.getSavedLocale();
        for (Country country : CountryRepository.getInstance().getCountries()) {
            if (!showIran) {
                if (!country.getCode2A().contentEquals("IR"))
                    names.add(country.getLocalizedName(locale));
            } else {
                names.add(country.getLocalizedName(locale));
            }
        }
        return createSpinnerAdapter(context, names);
    }

}
