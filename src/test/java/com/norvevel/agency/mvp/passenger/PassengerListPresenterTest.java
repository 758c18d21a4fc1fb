/*
 * Unit-checks the passenger list presenter's selection rules without a real screen: a stub view is
 * passed in and only the flight date is set. One test places birthdays between today and the
 * flight date to show that adult, child and infant ages are counted on the day of travel. The
 * other checks which passengers the passport rule reports, depending on the two airports of the
 * route.
 */
package com.norvevel.agency.mvp.passenger;

import com.calendar.core.date.DateTime;
import com.norvevel.agency.data.databaseEntities.Passenger;
import com.norvevel.agency.model.airport.Airport;
import com.norvevel.agency.mvp.passenger.passengerList.PassengerListContract;
import com.norvevel.agency.mvp.passenger.passengerList.PassengerListPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.norvevel.agency.AppTestSupport.born;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PassengerListPresenterTest {

    private static final long DAY = 86400000L;

    @Test
    public void adultAndInfantRulesCountAgesOnTheFlightDate() {
        Passenger adult = born(30, 0);
        Passenger child = born(8, 0);
        Passenger infant = born(1, 0);
        // By the assertions, this passenger turns 12 between today and a flight 30 days out, and
        // the next one turns 2 in that window, so their age group differs between the two
        // presenters.
        Passenger turns12 = born(12, 10);
        Passenger turns2 = born(2, 10);
        PassengerListContract.Presenter onFlight = presenter(System.currentTimeMillis() + 30 * DAY);
        // The two presenters differ only in the date the ages are measured against.
        PassengerListContract.Presenter today = presenter(System.currentTimeMillis());

        assertFalse(onFlight.hasAdultPassenger(Collections.<Passenger>emptyList()));
        assertFalse(onFlight.hasAdultPassenger(Arrays.asList(child, infant)));
        assertTrue(onFlight.hasAdultPassenger(Arrays.asList(child, turns12)));
        assertFalse(today.hasAdultPassenger(Arrays.asList(child, turns12)));

        // One adult against two infants fails. One adult with two children and one infant passes.
        assertFalse(onFlight.hasEnoughAdults(Arrays.asList(adult, child, infant, born(0, -30))));
        assertTrue(onFlight.hasEnoughAdults(Arrays.asList(adult, child, child, infant)));
        // On the flight date turns12 counts as the adult and turns2 is past infancy, so one adult
        // covers one infant; measured today there is no adult at all.
        assertTrue(onFlight.hasEnoughAdults(Arrays.asList(turns12, infant, turns2)));
        assertFalse(today.hasEnoughAdults(Arrays.asList(turns12, infant, turns2)));
    }

    @Test
    public void passportRuleListsThoseLackingItWhenAListedAirportIsOnTheRoute() {
        Passenger none = born(30, 0);
        Passenger numberOnly = born(30, 0);
        numberOnly.setPassportNumber("U1");
        Passenger expiryOnly = born(30, 0);
        expiryOnly.setPassportExpireDate(System.currentTimeMillis() + 900 * DAY);
        Passenger full = born(30, 0);
        full.setPassportNumber("U2");
        full.setPassportExpireDate(System.currentTimeMillis() + 900 * DAY);
        List<Passenger> all = Arrays.asList(none, full, numberOnly, expiryOnly);
        PassengerListContract.Presenter presenter = presenter(System.currentTimeMillis());

        // A route between these two airports needs no passports, so nobody is reported.
        assertTrue(presenter.filterPassengersNeedingPassport(airport("THR"), airport("MHD"), all).isEmpty());
        // The result keeps the input order and leaves out only the passenger with both a passport
        // number and an expiry date; having only one of the two still counts as lacking a
        // passport.
        assertEquals(Arrays.asList(none, numberOnly, expiryOnly),
                presenter.filterPassengersNeedingPassport(airport("IKA"), airport("IST"), all));
        assertEquals(Arrays.asList(none, numberOnly, expiryOnly),
                presenter.filterPassengersNeedingPassport(airport("dxb"), airport("IKA"), all));
    }

    private static PassengerListContract.Presenter presenter(long flightMillis) {
        // The view does nothing, because these checks only read the presenter's return values.
        PassengerListPresenter presenter = new PassengerListPresenter(new PassengerListContract.View() {
            public void setPresenter(PassengerListContract.Presenter presenter) { }
            public void showPassengers(List<Passenger> passengers) { }
        });
        // This date is the reference the presenter measures ages against.
        presenter.setFlightDateTime(new DateTime(flightMillis));
        return presenter;
    }

    private static Airport airport(String code) {
        // Builds an airport that holds only its IATA code, which is all the passport rule is given
        // here.
        return Airport.fromJson("{\"IataCode\":\"" + code + "\"}");
    }
}
