/*
 * Fills the saved airport list from the local test server under an English locale, then opens the
 * flights screen and checks its texts. There are nineteen in all: the title comes first, then an
 * airport followed by its joined "To ..." destination lines, and the list ends with Dubai and its
 * one route. The toolbar's start icon must then close the activity.
 */
package com.norvevel.agency.mvp.allOfOurFlights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.norvevel.agency.AppTestSupport;
import com.norvevel.agency.data.AirportRepository;
import com.norvevel.agency.utils.AppPreferences;
import com.norvevel.agency.utils.LocaleUtils;
import com.sepehrsystems.agency.skylink.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import stubs.server.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class AllOfOurFlightsActivityTest {

    /**
     * Null until the test starts it, hence the guard in stop().
     */
    private StubApiServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void listsEveryRouteInTheSavedLanguageAndGoesBack() throws Exception {
        server = AppTestSupport.startServer();
        LocaleUtils.setLocale(new Locale("en"));
        AirportRepository.refreshAirports();
        // refreshAirports returns before the list is saved, so the test polls until AIRPORTS_KEY
        // holds a value and only then builds the screen.
        AppTestSupport.idleUntil(() -> AppPreferences.getString("AIRPORTS_KEY", null) != null);

        AllOfOurFlightsActivity flights = Robolectric.buildActivity(AllOfOurFlightsActivity.class).setup().get();
        List<String> texts = AppTestSupport.texts(flights.getWindow().getDecorView());
        assertEquals(19, texts.size());
        assertEquals(Arrays.asList("All of our flights", "Tehran Mehrabad (THR)", "To Mashhad\nTo Shiraz\nTo Tabriz\nTo Kish"), texts.subList(0, 3));
        assertEquals(Arrays.asList("Dubai (DXB)", "To Tehran Imam Khomeini"), texts.subList(17, 19));
        flights.findViewById(R.id.toolbarStartIcon).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(flights.isFinishing());
    }
}
