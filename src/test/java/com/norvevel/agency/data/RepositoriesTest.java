/*
 * Tests how repositories store data through AppPreferences and read it back. Resetting the
 * singletons before each test, and between steps, forces each read to come from storage and not
 * memory. For countries and gateways, a list survives the reset, an empty list reads back as none,
 * and malformed stored JSON is treated as missing. For routes, a malformed copy gives no airports
 * and null destinations.
 */
package com.norvevel.agency.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvevel.agency.AppTestSupport;
import com.norvevel.agency.model.country.Country;
import com.norvevel.agency.model.payment.PaymentGateway;
import com.norvevel.agency.utils.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RepositoriesTest {

    @Before
    public void emptyMemory() throws Exception {
        AppTestSupport.resetSingletons();
    }

    @Test
    public void countriesAreReadBackFromStorageAndAnEmptyOrBadCopyGivesNone() throws Exception {
        assertNull(CountryRepository.getInstance().getCountries());

        List<Country> countries = new Gson().fromJson(
                "[{\"Code2A\":\"IR\",\"NameEn\":\"Iran\",\"NameFa\":\"ایران\",\"NameAr\":\"إيران\"},"
                        + "{\"Code2A\":\"DE\",\"NameEn\":\"Germany\",\"NameFa\":\"آلمان\",\"NameAr\":\"ألمانيا\"}]",
                new TypeToken<List<Country>>() {
                }.getType());
        CountryRepository.getInstance().saveCountries(countries);
        // Data read after this reset can only come from storage.
        AppTestSupport.resetSingletons();
        assertEquals("DE", CountryRepository.getInstance().getCountries().get(1).getCode2A());

        CountryRepository.getInstance().saveCountries(new ArrayList<>());
        AppTestSupport.resetSingletons();
        assertTrue(CountryRepository.getInstance().getCountries().isEmpty());

        // Truncated JSON is written straight under the key, and the repository reads it as null.
        AppPreferences.putString("COUNTRIES_KEY", "[{\"Code2A\":");
        AppTestSupport.resetSingletons();
        assertNull(CountryRepository.getInstance().getCountries());
    }

    @Test
    public void gatewaysComeFromMemoryElseStorageAndAnEmptyOrBadCopyMeansNone() throws Exception {
        assertFalse(PaymentGatewayRepository.getInstance().hasGateways());

        List<PaymentGateway> gateways = Collections.singletonList(new PaymentGateway(2, "Test Pay", "Images/Gateways/2.png", false));
        PaymentGatewayRepository.getInstance().saveGateways(gateways);
        AppTestSupport.resetSingletons();
        PaymentGateway stored = PaymentGatewayRepository.getInstance().getGateways().get(0);
        assertEquals(2, stored.getId());
        assertEquals("Test Pay", stored.getTitle());

        // Saving an empty list after a full one leaves the in-memory gateways in place. After the
        // reset, storage alone shows there are none.
        PaymentGatewayRepository.getInstance().saveGateways(gateways);
        PaymentGatewayRepository.getInstance().saveGateways(new ArrayList<>());
        assertTrue(PaymentGatewayRepository.getInstance().hasGateways());
        AppTestSupport.resetSingletons();
        assertFalse(PaymentGatewayRepository.getInstance().hasGateways());

        // A single JSON object where a list is expected counts as no gateways.
        AppPreferences.putString("PAYMENTS_GATEWAYS_KEY", "{\"Id\":1}");
        assertFalse(PaymentGatewayRepository.getInstance().hasGateways());
    }

    @Test
    public void routesFromABadStoredCopyAreEmpty() {
        // A stored route entry of the wrong shape gives an empty airport list and null
        // destinations, without throwing.
        AppPreferences.putString("AIRPORTS_KEY", "[{\"Origin\":[]}]");
        assertTrue(AirportRepository.getAirports().isEmpty());
        assertNull(AirportRepository.getDestinations("THR"));
    }
}
