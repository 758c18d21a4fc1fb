package com.norvevel.agency.mvp.passenger.passengerList;

import com.calendar.core.date.DateTime;
import com.norvevel.agency.data.databaseEntities.Passenger;
import com.norvevel.agency.model.airport.Airport;
import com.norvevel.agency.mvp.BasePresenter;
import com.norvevel.agency.mvp.BaseView;

import java.util.List;

/**
 * Views and presenter for passenger list
 */
public interface PassengerListContract {

  /**
   * Implemented by PassengerListFragment, which shows an empty-list message instead of the list
   * when given no passengers.
   */
  interface View extends BaseView<PassengerListContract.Presenter> {

    // Show the given passengers
    void showPassengers(List<Passenger> passengers);
  }

  /**
   * The value given to setFlightDateTime supplies the date the age checks compare against,
   * so it must be set before those checks run.
   */
  interface Presenter extends BasePresenter {

    // Load passengers of user from storage
    void loadPassengers();

    // Return passengers without passport details when either airport needs a passport
    List<Passenger> filterPassengersNeedingPassport(Airport departure, Airport arrival, List<Passenger> passengers);

    // Determine if user has at least one adult passenger
    boolean hasAdultPassenger(List<Passenger> passengers);

    // Determine if infants don't outnumber adults
    boolean hasEnoughAdults(List<Passenger> passengers);

    // Get flight date to compare with passengers
    DateTime getFlightDateTime();

    // Set flight date to compare passengers' ages with
    void setFlightDateTime(DateTime flightDateTime);

  }
}
