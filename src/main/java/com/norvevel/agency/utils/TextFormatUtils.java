/*
 * Converts Persian digits to Latin ones, formats amounts, reads string resources, and styles the
 * first occurrence of a substring inside a SpannableString with a relative size or the bold span,
 * plus an optional color. The span helpers change and return the same SpannableString, so calls
 * can be chained on one string.
 */
package com.norvevel.agency.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

public class TextFormatUtils {
    private static String[] persianDigits = new String[]{"۰", "۱", "۲", "۳", "۴", "۵", "۶", "۷", "۸", "۹"};
    private static String[] latinDigits = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};

    // persian digits to latin digits
    public static String toLatinDigits(String persianStr) {
        if (persianStr.equals(""))
            return "";
        String output = "";
        for (int i = 0, length = persianStr.length(); i < length; i++) {
            char c = persianStr.charAt(i);
            // Persian digits U+06F0 to U+06F9 have numeric values 0 to 9, which index latinDigits,
            // so "۱۲/۳" becomes "12/3". Any other character is copied through unchanged.
            if (c >= '۰' && c <= '۹') {
                int numericVal = Character.getNumericValue(c);
                output += latinDigits[numericVal];
            } else {
                if (c == '\u066b') // arabic decimal separator changed to arabic comma
                    c = '\u060c';
                output += c;
            }
        }
        return output;
    }

    /**
     * Integer division drops the last digit, so 1234560 gives 123,456, with grouping separators
     * taken from the default locale.
     */
    public static String formatAmount(long amount) {
        // divide by ten and group digits
        return String.format("%,d", amount / 10);
    }

    public static String getString(Context ctx, int stringResId) {
        Resources resources = ctx.getResources();
        return resources.getString(stringResId);
    }

    public static SpannableString applySizeAndColor(SpannableString spannableString, String subject, float relativeSize, Integer rgbColor) {
        // Only the first occurrence of subject is styled. Spans are exclusive at both ends, so
        // text inserted at either edge does not take on the style.
        int startIndex = spannableString.toString().indexOf(subject);
        int endIndex = startIndex + subject.length();
        spannableString.setSpan(new RelativeSizeSpan(relativeSize), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (rgbColor != null)
            spannableString.setSpan(new ForegroundColorSpan(rgbColor), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString applyBoldAndColor(SpannableString spannableString, String subject, Integer rgbColor) {
        int startIndex = spannableString.toString().indexOf(subject);
        int endIndex = startIndex + subject.length();
        // The family string has no effect, because BoldTypeFaceSpan takes its typeface from
        // FontManager.
        spannableString.setSpan(new BoldTypeFaceSpan(""), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (rgbColor != null)
            spannableString.setSpan(new ForegroundColorSpan(rgbColor), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}
