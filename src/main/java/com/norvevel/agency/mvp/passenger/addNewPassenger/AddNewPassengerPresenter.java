/*
 * Drives the add or edit passenger screen. On start it asks the view to fill its fields. On save
 * it validates the form, collects the passenger, then updates or saves it in the repository
 * depending on edit mode and notifies the optional callback, before the view's onSaved runs.
 */
package com.norvevel.agency.mvp.passenger.addNewPassenger;

import com.norvevel.agency.data.PassengerRepository;
import com.norvevel.agency.data.databaseEntities.Passenger;
import com.norvevel.agency.mvp.passenger.addNewPassenger.callback.AddPassengerCallback;

/**
 * Presenter for add new passenger screen view
 */
public class AddNewPassengerPresenter implements AddNewPassengerContract.Presenter {

  private AddNewPassengerContract.View view;
  private AddPassengerCallback callback;

  public AddNewPassengerPresenter(AddNewPassengerContract.View view, AddPassengerCallback callback) {
    this.view = view;
    // Registers itself with the view during construction, so the view already holds this presenter
    // when start is called.
    this.view.setPresenter(this);
    this.callback = callback;
  }

  @Override
  public void start() {
    view.fillFields();
  }

  @Override
  public void onSaveClick() {
    // An invalid form ends the save here: nothing is stored, no callback fires and onSaved is not
    // called.
    if (view.validateForm()) {
      Passenger passenger = view.collectPassenger();
      if (view.isEditMode()) {
        PassengerRepository.getInstance().updatePassenger(passenger);
        if (callback != null) {
          callback.onPassengerUpdated(passenger);
        }
      } else {
        PassengerRepository.getInstance().savePassenger(passenger);
        if (callback != null) {
          callback.onPassengerAdded(passenger);
        }
      }
      view.onSaved();
    }
  }
}
