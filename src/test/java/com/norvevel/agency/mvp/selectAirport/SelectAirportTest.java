/*
 * Tests airport selection: the repository's airport list and destinations are loaded from the stub
 * server and kept in preferences, the picker list is filtered by search text, and the main screen
 * gets the tapped airport back as an activity result. setUp starts the server and waits for the
 * stored airport data, which every test reads. The departure picker lists all airports, while the
 * arrival picker lists only the destinations of the chosen departure. The codes helpers sort their
 * output, so the assertions do not depend on list order.
 */
package com.norvevel.agency.mvp.selectAirport;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvevel.agency.AppTestSupport;
import com.norvevel.agency.activities.MainActivity;
import com.norvevel.agency.data.AirportRepository;
import com.norvevel.agency.model.airport.Airport;
import com.norvevel.agency.mvp.selectAirport.components.AirportsRecyclerViewAdapter;
import com.norvevel.agency.utils.AppPreferences;
import com.sepehrsystems.agency.skylink.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.server.StubApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectAirportTest {

    /**
     * The nine airport codes the stub provides, sorted as the codes helpers return them.
     */
    private static final String ALL = "[DXB, IFN, IKA, IST, KIH, MHD, SYZ, TBZ, THR]";

    private StubApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // The refresh completes asynchronously; waiting for the stored key makes sure the data is
        // there before any screen reads it.
        AirportRepository.refreshAirports();
        AppTestSupport.idleUntil(() -> AppPreferences.getString("AIRPORTS_KEY", null) != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pickerListsSearchesClearsAndReturnsTheTappedAirport() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The departure row starts the picker with request code 1001 and the arrival row with
        // 1002; open() asserts the code.
        SelectAirportActivity picker = open(main, R.id.btn_departureRow, 1001);
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        assertEquals(ALL, codes(adapter(list)));

        EditText search = picker.findViewById(R.id.airportSearchEt);
        // Mixed-case text narrows the list to MHD alone, so the search ignores case and matches a
        // part of the airport's names.
        search.setText("mASh");
        assertEquals("[MHD]", codes(adapter(list)));
        picker.findViewById(R.id.clearSearchButton).performClick();
        assertEquals("", search.getText().toString());
        assertEquals(ALL, codes(adapter(list)));

        // A separately built picker is recreated to check that the typed search text is kept.
        ActivityController<SelectAirportActivity> rotated = Robolectric.buildActivity(SelectAirportActivity.class).setup();
        ((EditText) rotated.get().findViewById(R.id.airportSearchEt)).setText("mASh");
        rotated.recreate();
        assertEquals("mASh", ((EditText) rotated.get().findViewById(R.id.airportSearchEt)).getText().toString());

        tap(main, picker, list, "IKA");
        // The main screen shows the returned airport's stored name for the departure.
        assertEquals("تهران امام خمینی", ((TextView) main.findViewById(R.id.departureText)).getText().toString());

        picker = open(main, R.id.btn_arrivalRow, 1002);
        list = picker.findViewById(R.id.recyclerView);
        // After IKA is chosen as departure, the arrival picker offers only IKA's destinations.
        assertEquals("[DXB, IST]", codes(adapter(list)));
        tap(main, picker, list, "DXB");
        assertEquals("دبی", ((TextView) main.findViewById(R.id.arrivalText)).getText().toString());
    }

    @Test
    public void filterMatchesAnyPartOfCodeOrNamesIgnoringCase() {
        AirportsRecyclerViewAdapter adapter = new AirportsRecyclerViewAdapter(Robolectric.setupActivity(MainActivity.class), null);
        adapter.filter("ika");
        assertEquals("[IKA]", codes(adapter));
        adapter.filter("TEHRAN");
        assertEquals("[IKA, THR]", codes(adapter));
        // A part of a name written in another script also finds the airport.
        adapter.filter("شهد");
        assertEquals("[MHD]", codes(adapter));
        adapter.filter("paris");
        assertEquals("[]", codes(adapter));
        adapter.filter("");
        assertEquals(ALL, codes(adapter));
        // Narrowing first and then passing null checks that null restores the full list and is not
        // treated as a search.
        adapter.filter("x");
        adapter.filter(null);
        assertEquals(ALL, codes(adapter));
    }

    @Test
    public void repositoryAnswersFromTheStoredRoutes() throws Exception {
        // The second pass runs after the singletons are reset, so the same answers must come from
        // the stored preferences rather than from memory.
        for (int pass = 0; pass < 2; pass++) {
            assertEquals(ALL, codes(AirportRepository.getAirports()));
            assertEquals("[KIH, MHD, SYZ, TBZ]", codes(AirportRepository.getDestinations("THR")));
            assertEquals("[MHD]", codes(AirportRepository.getDestinations("IFN")));
            // Destination lookup matches the code exactly: lower case or an unknown code gives
            // null, not an empty list.
            assertNull(AirportRepository.getDestinations("thr"));
            assertNull(AirportRepository.getDestinations("CDG"));
            AppTestSupport.resetSingletons();
        }
        // With nothing stored, the airport list is empty and destinations are null.
        AppPreferences.putString("AIRPORTS_KEY", null);
        assertEquals("[]", codes(AirportRepository.getAirports()));
        assertNull(AirportRepository.getDestinations("THR"));
    }

    private static SelectAirportActivity open(MainActivity main, int row, int requestCode) {
        // Idling before and after the click runs the posted work, so the started intent has been
        // recorded when it is read.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        return Robolectric.buildActivity(SelectAirportActivity.class, started.intent).setup().get();
    }

    private static void tap(MainActivity main, SelectAirportActivity picker, RecyclerView list, String code) {
        // Only rows currently laid out are searched; an airport scrolled out of view fails the
        // test with an AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (!((TextView) list.getChildAt(i).findViewById(R.id.airportIATA)).getText().toString().equals(code)) continue;
            list.getChildAt(i).performClick();
            assertTrue(picker.isFinishing());
            Intent result = shadowOf(picker).getResultIntent();
            assertEquals(code, Airport.fromJson(result.getStringExtra("SELECTED_AIRPORT_KEY")).getIataCode());
            // The picker's result is handed to the main activity by hand, which Robolectric does
            // not do itself.
            shadowOf(main).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), result);
            return;
        }
        throw new AssertionError(code + " is not shown");
    }

    @SuppressWarnings("unchecked")
    private static RecyclerView.Adapter<RecyclerView.ViewHolder> adapter(RecyclerView list) {
        return list.getAdapter();
    }

    /**
     * Binds each adapter position into a fresh holder and reads its IATA text, so the list
     * reflects what the adapter would show whether or not a row is laid out.
     */
    private static String codes(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        List<String> out = new ArrayList<>();
        for (int p = 0; p < adapter.getItemCount(); p++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(AppTestSupport.app()), 0);
            adapter.bindViewHolder(holder, p);
            out.add(((TextView) holder.itemView.findViewById(R.id.airportIATA)).getText().toString());
        }
        Collections.sort(out);
        return out.toString();
    }

    /**
     * Returns the codes sorted in the same format as the adapter version, so both can be compared
     * with ALL.
     */
    private static String codes(List<Airport> airports) {
        List<String> out = new ArrayList<>();
        for (Airport airport : airports) out.add(airport.getIataCode());
        Collections.sort(out);
        return out.toString();
    }
}
