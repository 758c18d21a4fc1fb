package com.norvevel.agency.mvp.passenger.addNewPassenger.callback;

import com.norvevel.agency.data.databaseEntities.Passenger;

/**
 * Notified when a passenger is added or updated
 */
public interface AddPassengerCallback {

  /**
   * Called after the repository update of an existing passenger.
   */
  void onPassengerUpdated(Passenger passenger);

  void onPassengerAdded(Passenger passenger);
}
