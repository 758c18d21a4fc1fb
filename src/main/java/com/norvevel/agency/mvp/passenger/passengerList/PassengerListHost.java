package com.norvevel.agency.mvp.passenger.passengerList;

/**
 * Host activity to show this screen
 */
public interface PassengerListHost {

}
