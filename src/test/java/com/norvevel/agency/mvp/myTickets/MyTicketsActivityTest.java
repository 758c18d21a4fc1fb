/*
 * Checks the saved-tickets screen against tickets that are booked on the stub server and then
 * stored locally, as a finished payment would store them. One test stores two tickets and checks
 * each row's texts and which row comes first, then taps "Show ticket" and checks the itinerary
 * link that is opened. The other test checks that with no stored tickets the list stays empty and
 * a message is shown instead.
 */
package com.norvevel.agency.mvp.myTickets;

import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.norvevel.agency.AppTestSupport;
import com.norvevel.agency.data.TicketRepository;
import com.norvevel.agency.data.databaseEntities.*;
import com.norvevel.agency.flight.model.PricedItinerary;
import com.sepehrsystems.agency.skylink.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

import static com.norvevel.agency.mvp.invoice.InvoiceActivityTest.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MyTicketsActivityTest {

    /**
     * The rule supplies the stub server, whose base URL the expected itinerary link below is built
     * from.
     */
    @Rule
    public final App app = new App();

    /** Books the flight and saves it as paid, as the payment status screen does. */
    private static String ticket(PricedItinerary flight, Passenger... passengers) throws Exception {
        String pnr = book(flight, passengers);
        // The itinerary is stored as its Gson JSON next to the PNR, with the save time as the last
        // argument, so the list screen can rebuild the row from the stored flight alone.
        TicketRepository.getInstance().saveTicket(new TicketEntity(null, pnr, new Gson().toJson(flight), System.currentTimeMillis()));
        return pnr;
    }

    @Test
    public void savedTicketsNewestFirstAndShowTicketOpensTheItinerary() throws Exception {
        PricedItinerary mhd = flight("THR", "MHD", "DA101");
        PricedItinerary tbz = flight("THR", "TBZ", "WA502");
        String older = ticket(mhd, passenger("Ali", "IR", mhd, 30, 0));
        String newer = ticket(tbz, passenger("Ali", "IR", tbz, 30, 0), passenger("Sara", "IR", tbz, 5, 0));

        MyTicketsActivity tickets = Robolectric.buildActivity(MyTicketsActivity.class).setup().get();
        RecyclerView list = tickets.findViewById(R.id.myTicketsRecyclerView);
        // Rows are bound asynchronously, so the assertions wait until both children exist rather
        // than reading a half-filled list.
        AppTestSupport.idleUntil(() -> list.getChildCount() == 2);
        // Both rows are expected to show this one date string, taken from the TBZ flight, so both
        // fixture flights must depart on that same day.
        String date = new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(tbz.getDepartureTimeMillis());
        assertEquals(Arrays.asList("West Air", "1,837,500", "THR fa to TBZ fa", date, "20:00", "Booking reference", newer, "Show ticket"),
                AppTestSupport.texts(list.getChildAt(0)));
        assertEquals(Arrays.asList("Demo Air", "1,500,000", "THR fa to MHD fa", date, "07:30", "Booking reference", older, "Show ticket"),
                AppTestSupport.texts(list.getChildAt(1)));
        // Row 1 holds the older ticket, so the started view intent must carry that ticket's PNR in
        // the itinerary query.
        click(list.getChildAt(1).findViewById(R.id.showTicketButton));
        assertEquals(app.server.getBaseUrl() + "Flight/Booking/ItineraryV1?PNR=" + older,
                Shadows.shadowOf(tickets).getNextStartedActivity().getDataString());
    }

    @Test
    public void noTicketsShowsTheEmptyMessage() throws Exception {
        MyTicketsActivity tickets = Robolectric.buildActivity(MyTicketsActivity.class).setup().get();
        // With nothing to wait for, the test lets the screen run for a fixed 200 ms before reading
        // the message.
        AppTestSupport.settle(200);
        assertTrue(AppTestSupport.texts(tickets.findViewById(R.id.messageView)).contains("You have no tickets yet"));
        assertEquals(0, ((RecyclerView) tickets.findViewById(R.id.myTicketsRecyclerView)).getChildCount());
    }
}
