/*
 * Opens the about screen in Robolectric and checks three things: its first two texts are the title
 * and the agency name, the third begins with the intro text, and tapping the toolbar's start icon
 * closes the activity.
 */
package com.norvevel.agency.mvp.aboutUs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.norvevel.agency.AppTestSupport;
import com.sepehrsystems.agency.skylink.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void showsTheAgencyTextAndGoesBack() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        List<String> texts = AppTestSupport.texts(about.getWindow().getDecorView());
        assertEquals(Arrays.asList("درباره ما", "آژانس نمونه"), texts.subList(0, 2));
        assertTrue(texts.get(2).startsWith("پروازها را جستجو کنید"));
        about.findViewById(R.id.toolbarStartIcon).performClick();
        // The click's effect may be posted rather than run at once, so the main looper is drained
        // before isFinishing is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(about.isFinishing());
    }
}
