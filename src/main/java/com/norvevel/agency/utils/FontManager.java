/*
 * Lazily builds and caches one typeface for the saved language: the bold system default for
 * English, otherwise IRANSansMedium from assets. After a language change, call clearCache so the
 * next getTypeface rebuilds it.
 */
package com.norvevel.agency.utils;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.norvevel.agency.SepehrApp;

public class FontManager {
    private static Typeface typeface = null;
    private static Typeface fallbackTypeface = null;

    public static Typeface getTypeface() {
        if (typeface == null) {
            if (LocaleUtils.getSavedLocale().contentEquals("en"))
                typeface = Typeface.defaultFromStyle(Typeface.BOLD);
            else {
                AssetManager assetManager = SepehrApp.getInstance().getAssets();
                typeface = Typeface.createFromAsset(assetManager, "IRANSansMedium.ttf");
            }
        }

        return typeface;
    }

    public static void clearCache() {
        fallbackTypeface = null;
        typeface = null;
    }

}
