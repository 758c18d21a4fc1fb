/*
 * Tests splash start-up against a StubApiServer served from local files. On success the app stores
 * routes, countries and payment gateways, then opens the main screen. If the server is unreachable
 * or the network is off, a MessageDialog offers retry or close. An empty gateway list brings a
 * notice, and later the flight details screen hides its select button. The server field is shared
 * by the tests and stopped after each one. The helpers wait by idling Robolectric's looper, not by
 * sleeping.
 */
package com.norvevel.agency.activities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

import com.norvevel.agency.AppTestSupport;
import com.norvevel.agency.data.AirportRepository;
import com.norvevel.agency.data.CountryRepository;
import com.norvevel.agency.data.PaymentGatewayRepository;
import com.norvevel.agency.flight.model.PricedItinerary;
import com.norvevel.agency.model.TravelerInfo;
import com.norvevel.agency.model.airport.Airport;
import com.norvevel.agency.model.payment.PaymentGateway;
import com.norvevel.agency.model.request.AirAvailRequest;
import com.norvevel.agency.model.request.OriginDestinationInfo;
import com.norvevel.agency.mvp.flightInfo.FlightInfoActivity;
import com.norvevel.agency.ui.dialogs.MessageDialog;
import com.norvevel.agency.utils.AppPreferences;
import com.norvevel.agency.webServices.ApiClient;
import com.norvevel.agency.webServices.ApiFactory;
import com.sepehrsystems.agency.skylink.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.server.StubApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private StubApiServer server;

    @After
    public void stopServer() {
        // Only tests that started a server set this field, so the null check covers the others.
        if (server != null) server.stop();
    }

    @Test
    public void startUpStoresRoutesCountriesAndGatewaysThenOpensTheSearchScreen() throws Exception {
        server = AppTestSupport.startServer();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Routes are already stored while countries are still null, so the routes arrive earlier
        // in the start-up chain.
        AppTestSupport.idleUntil(SplashActivityTest::routesStored);
        assertNull(CountryRepository.getInstance().getCountries());

        // Moves the main looper clock three seconds ahead, so posts delayed within that window
        // run.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        AppTestSupport.idleUntil(splash::isFinishing);
        AppTestSupport.followStarted(splash, MainActivity.class);

        // Drops the in-memory copies, so the checks below read what start-up wrote to storage.
        AppTestSupport.resetSingletons();
        assertEquals("MHD", AirportRepository.getDestinations("IFN").get(0).getIataCode());
        assertEquals(8, CountryRepository.getInstance().getCountries().size());
        assertEquals("DE", CountryRepository.getInstance().findCountry("en", "Germany").getCode2A());
        List<PaymentGateway> gateways = PaymentGatewayRepository.getInstance().getGateways();
        assertEquals(2, gateways.size());
        assertEquals("درگاه بانک نمونه", gateways.get(0).getTitle());
    }

    @Test
    public void unreachableServerShowsAnErrorWhoseRetryRerunsTheChainAndCloseFinishes() throws Exception {
        // A dead server makes the first fetch fail and brings up the error dialog.
        AppTestSupport.useDeadServer();
        SplashActivity splash = startSplash();
        MessageDialog dialog = awaitDialog(splash);
        assertTrue(AppTestSupport.texts(dialog.getView()).contains(splash.getString(R.string.errorInGettingData)));

        // Started before retry is pressed, so the rerun of the chain can succeed. The wait below
        // needs both the finish and the stored routes.
        server = AppTestSupport.startServer();
        press(dialog, splash.getString(R.string.retry));
        AppTestSupport.idleUntil(() -> splash.isFinishing() && routesStored());
        AppTestSupport.followStarted(splash, MainActivity.class);
        assertEquals(2, PaymentGatewayRepository.getInstance().getGateways().size());

        // With the server dead and no active network, a different message is shown. Close then
        // finishes the splash without starting any activity.
        AppTestSupport.useDeadServer();
        ConnectivityManager connectivity = (ConnectivityManager) AppTestSupport.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity offline = startSplash();
        dialog = awaitDialog(offline);
        assertTrue(AppTestSupport.texts(dialog.getView()).contains(offline.getString(R.string.networkIsntAvailable)));
        press(dialog, offline.getString(R.string.close));
        assertTrue(offline.isFinishing());
        assertNull(Shadows.shadowOf(offline).getNextStartedActivity());
    }

    @Test
    public void emptyGatewayListSaysOnlinePurchaseIsUnavailableAndFlightDetailsHideSelect() throws Exception {
        // An old gateway is stored first and memory is cleared. This shows that the empty list
        // from the server, not the stored copy, decides the outcome.
        AppTestSupport.resetSingletons();
        PaymentGatewayRepository.getInstance().saveGateways(Collections.singletonList(new PaymentGateway(1, "Old", "", false)));
        AppTestSupport.resetSingletons();
        // Copies every stub data file into a temporary folder and replaces only gateways.json with
        // an empty array. The other replies stay as the stub serves them.
        File data = temp.newFolder();
        for (File file : new File("stubs/data").listFiles())
            Files.copy(file.toPath(), new File(data, file.getName()).toPath());
        Files.write(new File(data, "gateways.json").toPath(), "[]".getBytes(StandardCharsets.UTF_8));
        server = new StubApiServer(0, data, StubApiServer.DEFAULT_REDIRECT_SCHEMA);
        server.start();
        // Points the app's API calls at this server.
        AppPreferences.setBaseUrl(server.getBaseUrl());

        SplashActivity splash = startSplash();
        MessageDialog dialog = awaitDialog(splash);
        assertTrue(AppTestSupport.texts(dialog.getView()).contains(splash.getString(R.string.onlinePurchaseIsNotAvailableAtNow)));
        // The notice does not finish the splash; only pressing ok moves on to the main screen.
        assertFalse(splash.isFinishing());
        press(dialog, splash.getString(R.string.ok));
        MainActivity main = AppTestSupport.followStarted(splash, MainActivity.class);

        AppTestSupport.idleUntil(SplashActivityTest::routesStored);
        Airport tehran = null, mashhad = null;
        for (Airport airport : AirportRepository.getAirports())
            if (airport.getIataCode().equals("THR")) tehran = airport;
        for (Airport airport : AirportRepository.getDestinations("THR"))
            if (airport.getIataCode().equals("MHD")) mashhad = airport;
        // Fetches a real itinerary synchronously from the stub, using today's date and one adult,
        // to feed the flight details screen.
        AirAvailRequest request = new AirAvailRequest(ApiFactory.getPointOfSale(),
                new OriginDestinationInfo("THR", "MHD", LocalDate.now().toString()), new TravelerInfo(1, 0, 0));
        PricedItinerary flight = ApiClient.getInstance().getService().getAvailableFlights(request, "fa")
                .execute().body().getPricedItineraries().get(0);
        FlightInfoActivity.start(main, flight, tehran, mashhad, System.currentTimeMillis(), 1, 0, 0);
        FlightInfoActivity info = AppTestSupport.followStarted(main, FlightInfoActivity.class);
        assertTrue(AppTestSupport.screen(info).contains(flight.getAirlineValue()));
        // The select button is hidden because no payment gateway is available.
        assertEquals(View.GONE, info.findViewById(R.id.selectFlightButton).getVisibility());
    }

    /**
     * A stored airports entry is the sign that the route fetch has finished.
     */
    private static boolean routesStored() {
        return AppPreferences.getString("AIRPORTS_KEY", null) != null;
    }

    private static SplashActivity startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return splash;
    }

    /**
     * The one-element array lets the lambda hand back the dialog it finds. Pending fragment
     * transactions are run first so a dialog that was just shown is listed. A dialog only counts
     * once its view exists, since press looks up buttons in that view.
     */
    private static MessageDialog awaitDialog(SplashActivity splash) throws Exception {
        MessageDialog[] found = new MessageDialog[1];
        AppTestSupport.idleUntil(() -> {
            splash.getSupportFragmentManager().executePendingTransactions();
            for (Fragment fragment : splash.getSupportFragmentManager().getFragments())
                if (fragment instanceof MessageDialog && fragment.getView() != null) found[0] = (MessageDialog) fragment;
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Tries the start button, then the end button, and clicks the first visible one whose text
     * matches. It then settles for 100 ms so the click's effects run. If neither button matches,
     * it fails and lists the texts the dialog does show.
     */
    private static void press(MessageDialog dialog, String text) throws Exception {
        for (int id : new int[]{R.id.startButton, R.id.endButton}) {
            Button button = dialog.getView().findViewById(id);
            if (button.getVisibility() == View.VISIBLE && text.contentEquals(button.getText())) {
                button.performClick();
                AppTestSupport.settle(100);
                return;
            }
        }
        throw new AssertionError("no button " + text + " in " + AppTestSupport.texts(dialog.getView()));
    }
}
