package com.norvevel.agency.mvp.passenger.addNewPassenger;

import com.norvevel.agency.data.databaseEntities.Passenger;
import com.norvevel.agency.mvp.BasePresenter;
import com.norvevel.agency.mvp.BaseView;

/**
 * MVP for add new passenger screen
 */
public interface AddNewPassengerContract {

  // presenter reacting to user actions
  interface Presenter extends BasePresenter {

    /**
     * Called when save button clicked
     */
    void onSaveClick();

  }

  // view holding the passenger form
  interface View extends BaseView<Presenter> {

    /**
     * Called after the passenger was saved
     */
    void onSaved();

    /**
     * Check form validity
     *
     * @return Whether the form is valid
     */
    boolean validateForm();

    /**
     * Get passenger from entered data
     *
     * @return Passenger data
     */
    Passenger collectPassenger();

    /**
     * Get the mode of this screen
     *
     * @return True for edit mode, false otherwise
     */
    boolean isEditMode();

    /**
     * Fill fields
     */
    void fillFields();

  }
}
