/*
 * Checks the TravelerInfo JSON that a BookingRequest builds from a flight and its passengers. The
 * document sent depends on nationality and route, the passenger type code depends on age, and
 * every traveller gets the buyer's contact. The flight and passenger helpers and the App rule come
 * from InvoiceActivityTest by static import.
 */
package com.norvevel.agency.booking;

import com.google.gson.*;
import com.norvevel.agency.booking.request.BookingRequest;
import com.norvevel.agency.data.databaseEntities.Passenger;
import com.norvevel.agency.flight.model.PricedItinerary;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.*;

import static com.norvevel.agency.mvp.invoice.InvoiceActivityTest.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class BookingRequestTest {

    @Rule
    public final App app = new App();

    /**
     * Attaches the passengers to the flight, serializes the request with Gson and parses it back.
     * Tests then compare JSON trees rather than exact strings.
     */
    private static JsonArray travellers(PricedItinerary flight, Passenger... passengers) {
        flight.setPassengers(Arrays.asList(passengers));
        return new JsonParser().parse(new Gson().toJson(new BookingRequest(flight))).getAsJsonObject().getAsJsonArray("TravelerInfo");
    }

    /**
     * Gson's parser is lenient here, so expected values can use unquoted keys and single quotes.
     */
    private static JsonElement json(String text) {
        return new JsonParser().parse(text);
    }

    @Test
    public void iranianOnDomesticFlightSendsNationalIdOthersPassport() throws Exception {
        PricedItinerary domestic = flight("THR", "MHD", "DA101");
        Passenger german = passenger("Hans", "DE", domestic, 30, 0);
        // Formatted as yyyy-MM-dd in the US locale to match the ExpireDate text in the request.
        String expiry = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(german.getPassportExpireDate());
        JsonArray sent = travellers(domestic, passenger("Ali", "IR", domestic, 30, 0), german);
        // On the domestic THR to MHD flight, the Iranian sends a national ID as DocType 5 with no
        // expiry. The German sends a passport as DocType 2 with its expiry date.
        assertEquals(json("{DocID:'ID-Ali',DocType:5,DocIssueCountry:IR,DocHolderNationality:IR}"), sent.get(0).getAsJsonObject().get("Document"));
        assertEquals(json("{DocID:'P-Hans',DocType:2,ExpireDate:'" + expiry + "',DocIssueCountry:DE,DocHolderNationality:DE}"),
                sent.get(1).getAsJsonObject().get("Document"));

        // On IKA to IST the same Iranian sends a passport, DocType 2.
        PricedItinerary abroad = flight("IKA", "IST", "DA601");
        JsonObject document = travellers(abroad, passenger("Ali", "IR", abroad, 30, 0)).get(0).getAsJsonObject().getAsJsonObject("Document");
        assertEquals("P-Ali 2", document.get("DocID").getAsString() + " " + document.get("DocType"));
    }

    @Test
    public void passengerTypeFollowsTheAgeOnDepartureDayAndEachGetsTheBuyerContact() throws Exception {
        PricedItinerary flight = flight("THR", "MHD", "DA101");
        // Each pair differs only in its last argument. The expected codes show that this moves the
        // age across the 12 and 2 boundaries: ADT then CHD, CHD then INF.
        JsonArray sent = travellers(flight, passenger("A", "IR", flight, 12, 0), passenger("B", "IR", flight, 12, -1),
                passenger("C", "IR", flight, 2, 0), passenger("D", "IR", flight, 2, -1));
        String[] types = {"ADT", "CHD", "CHD", "INF"};
        for (int i = 0; i < types.length; i++) {
            JsonObject traveller = sent.get(i).getAsJsonObject();
            assertEquals(types[i], traveller.get("PassengerTypeCode").getAsString());
            // Every traveller, infants included, carries the same buyer phone and email.
            assertEquals(json("{PhoneNumber:'09120000000'}"), traveller.get("Telephone"));
            assertEquals(json("{Value:'buyer@example.com'}"), traveller.get("Email"));
        }
    }
}
