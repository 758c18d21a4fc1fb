/*
 * A TypefaceSpan that sets FontManager's shared typeface on the paint for both drawing and
 * measuring, without calling super, so the family passed in has no effect.
 */
package com.norvevel.agency.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class BoldTypeFaceSpan extends TypefaceSpan {
    public BoldTypeFaceSpan(String family) {
        super(family);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint);
    }

    /**
     * Using the same typeface for measuring and drawing keeps the laid-out width and the rendered
     * text in step.
     */
    private void applyTypeface(Paint paint) {
        Typeface boldTypeface = FontManager.getTypeface();
        paint.setTypeface(boldTypeface);
    }
}
