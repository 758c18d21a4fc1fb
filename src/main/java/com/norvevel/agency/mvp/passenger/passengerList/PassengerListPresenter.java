/*
 * Applies the passenger selection rules for a flight. It loads stored passengers into the view and
 * judges age and passport conditions against the flight date. setFlightDateTime must run first: it
 * keeps the DateTime for the adapter and its millisecond value for the isAdultOn and isInfantOn
 * checks. Whether a passport is needed comes from a string array of IATA codes in the
 * application's resources.
 */
package com.norvevel.agency.mvp.passenger.passengerList;

import com.calendar.core.date.DateTime;
import com.norvevel.agency.SepehrApp;
import com.norvevel.agency.data.PassengerRepository;
import com.norvevel.agency.data.databaseEntities.Passenger;
import com.norvevel.agency.model.airport.Airport;
import com.sepehrsystems.agency.skylink.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for passenger list screen main logic and functions
 */
public class PassengerListPresenter implements PassengerListContract.Presenter {

    private PassengerListContract.View view;
    private List<Passenger> passengers;
    private DateTime flightDateTime;
    /**
     * Taken from the date in setFlightDateTime. It stays 0 until then, and all age checks
     * compare against it.
     */
    private long flightDate;

    public PassengerListPresenter(PassengerListContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
    }

  @Override
  public void loadPassengers() {
    passengers = PassengerRepository.getInstance().getPassengers();
    view.showPassengers(passengers);
  }

  @Override
  public List<Passenger> filterPassengersNeedingPassport(Airport departure, Airport arrival,
                                                         List<Passenger> passengers) {
    List<Passenger> passportNeeded = new ArrayList<>();
    // If either airport's code is in that array, the result holds the passengers without passport
    // details; otherwise it is an empty new list, never null.
    if (isPassportNeeded(departure) || isPassportNeeded(arrival))  {
     passportNeeded = filterWithoutPassportDetails(passengers);
    }
    return passportNeeded;
  }

  @Override
  public boolean hasAdultPassenger(List<Passenger> passengers) {
    boolean hasAdultPassenger = false;
    for (Passenger passenger : passengers) {
      // Stops at the first passenger who is an adult on the flight date; an empty list gives
      // false.
      if (passenger.isAdultOn(flightDate)) {
        hasAdultPassenger = true;
        break;
      }
    }
    return hasAdultPassenger;
  }

  @Override
  public boolean hasEnoughAdults(List<Passenger> passengers) {
    // Passengers who match neither check count in neither total. For example, 1 adult and 1 infant
    // give 1 >= 1, which is true; 1 adult and 2 infants give false; an empty list gives 0 >= 0,
    // which is true.
    int adults = 0;
    int infants = 0;
    for (Passenger passenger : passengers) {
      if (passenger.isAdultOn(flightDate)) {
        adults++;
      } else if (passenger.isInfantOn(flightDate)) {
        infants++;
      }
    }
    return adults >= infants;
  }

  @Override
  public DateTime getFlightDateTime() {
    return flightDateTime;
  }

  @Override
  public void setFlightDateTime(DateTime flightDateTime) {
    this.flightDateTime = flightDateTime;
    // Throws NullPointerException if flightDateTime is null.
    this.flightDate = flightDateTime.toLocalCalendar().getTimeInMillis();
  }

  private boolean isPassportNeeded(Airport airport) {
    String[] passportNeededAirports = SepehrApp.getInstance().getResources()
        .getStringArray(R.array.passport_needed_airports);
    for (String iata : passportNeededAirports) {
      // Codes are compared in lower case, so "ABC" matches "abc". The array is read again from
      // resources on every call.
      if (iata.toLowerCase().contentEquals(airport.getIataCode().toLowerCase())) {
        return true;
      }
    }
    return false;
  }

  private List<Passenger> filterWithoutPassportDetails(List<Passenger> passengers) {
    List<Passenger> filtered = new ArrayList<>();
    for (Passenger passenger : passengers) {
      if (!passenger.hasPassportDetails()) {
        filtered.add(passenger);
      }
    }
    return filtered;
  }
}
