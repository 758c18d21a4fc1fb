/*
 * Lists the user's saved passengers and, when opened with a flight, lets the user select some of
 * them and continue to the invoice. The flight arrives as a JSON string in the arguments and is
 * parsed in onCreate; it sets both the date used for age checks and whether the submit button
 * appears. The presenter loads passengers and applies the selection rules. Adding or editing opens
 * an AddNewPassengerFragment, whose presenter calls back here through AddPassengerCallback to
 * update the adapter. A valid submission stores the chosen passengers on the flight and asks for
 * buyer contact details before InvoiceActivity starts.
 */
package com.norvevel.agency.mvp.passenger.passengerList;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calendar.core.date.DateTime;
import com.norvevel.agency.data.PassengerRepository;
import com.norvevel.agency.data.databaseEntities.Passenger;
import com.norvevel.agency.flight.model.PricedItinerary;
import com.norvevel.agency.mvp.invoice.InvoiceActivity;
import com.norvevel.agency.mvp.passenger.addNewPassenger.AddNewPassengerFragment;
import com.norvevel.agency.mvp.passenger.addNewPassenger.AddNewPassengerPresenter;
import com.norvevel.agency.mvp.passenger.addNewPassenger.callback.AddPassengerCallback;
import com.norvevel.agency.mvp.passenger.passengerList.components.PassengersRecyclerAdapter;
import com.norvevel.agency.ui.Toasts;
import com.norvevel.agency.ui.dialogs.GetPhoneEmailDialog;
import com.norvevel.agency.ui.dialogs.MessageDialog;
import com.norvevel.agency.ui.views.MessageView;
import com.norvevel.agency.utils.FontManager;
import com.norvevel.agency.utils.FragmentHelper;
import com.sepehrsystems.agency.skylink.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the saved passengers and lets the user pick them for a flight.
 */
public class PassengerListFragment extends Fragment
    implements
    AddPassengerCallback, PassengerListContract.View, PassengersRecyclerAdapter.PassengerActionListener, MessageView.ActionListener {

  // UI
  @BindView(R.id.passengersRecyclerView)
  RecyclerView passengersRecyclerView;
  /**
   * Hidden by showPassengers for an empty list and made visible again by onPassengerAdded.
   */
  @BindView(R.id.listAndAddButtonHolder)
  View mainHolder;
  @BindView(R.id.messageView)
  MessageView messageView;
  @BindView(R.id.submitPassengersButton)
  Button submitButton;
  @BindView(R.id.addNewPassengerTitle)
  TextView addNewPassengerTitle;
  /**
   * Created in setupRecyclerView; while it is null, onResume treats the list as empty and loads
   * passengers.
   */
  private PassengersRecyclerAdapter adapter;

  // View presenter
  private PassengerListContract.Presenter presenter;

  // Helper
  private PassengerListHost host;
  /**
   * Inflated once and reused, so later onCreateView calls return the same view and skip binding
   * and adapter setup.
   */
  private View rootView;

  // Data needed
  private DateTime flightDateTime;
  /**
   * True only when a flight was parsed from the arguments; it decides whether the submit button is
   * shown and is passed to the adapter.
   */
  private boolean hasFlight = false;
  /**
   * The parsed flight, or null when none was given; it receives the selected passengers and the
   * buyer contact details before the invoice opens.
   */
  PricedItinerary flight;


  @Override
  public void setPresenter(PassengerListContract.Presenter presenter) {
    // A null presenter is ignored and any earlier one is kept.
    if (presenter != null) this.presenter = presenter;
  }

  /**
   * Creates the fragment
   *
   * @param flight Flight that comes to buy, may be null
   * @return Instance of the fragment
   */
  public static PassengerListFragment newInstance(String flight) {
    PassengerListFragment fragment = new PassengerListFragment();
    Bundle bundle = new Bundle();
    // The flight JSON may be null. It is stored under the key read back in onCreate(Bundle).
    bundle.putString("FLIGHT_MODEL", flight);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getArguments is read without a null check, which relies on the fragment being created
    // through newInstance. When no flight results, the current time is used as the flight date.
    flight = PricedItinerary.fromJson(getArguments().getString("FLIGHT_MODEL"));
    if (flight == null) {
      hasFlight = false;
      flightDateTime = new DateTime();
    } else {
      hasFlight = true;
      // The flight's departure time in milliseconds becomes the date that passengers' ages are
      // judged on.
      flightDateTime = new DateTime(flight.getDepartureTimeMillis());
    }
    // Only forwarded if the presenter is already set. Otherwise getFlightDateTime returns whatever
    // was set before, or null if nothing was.
    if (presenter != null) {
      presenter.setFlightDateTime(flightDateTime);
    }
  }

  @Nullable
  @Override
  public View onCreateView(
      LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_passenger_list, container, false);
      ButterKnife.bind(this, rootView);
      setupRecyclerView();
    }
    return rootView;
  }

  private void setupRecyclerView() {
    // Needs the presenter already set, since its flight date is passed to the adapter.
    adapter = new PassengersRecyclerAdapter(getActivity(), hasFlight, presenter.getFlightDateTime());
    adapter.setListener(this);
    addNewPassengerTitle.setTypeface(FontManager.getTypeface());
    passengersRecyclerView.setAdapter(adapter);
    // The submit button is shown only with a flight, since onSubmitButtonClick reads the flight's
    // airports and stores passengers on it.
    if (hasFlight) {
      submitButton.setVisibility(View.VISIBLE);
    } else {
      submitButton.setVisibility(View.GONE);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Throws ClassCastException if the hosting activity does not implement PassengerListHost.
    host = (PassengerListHost) context;
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.start();
    // Loads only when the adapter does not exist yet or holds nothing. Returning from the add
    // screen therefore keeps the adapter's current rows and selections instead of reloading from
    // storage.
    if (adapter == null || adapter.getItemCount() == 0) {
      presenter.loadPassengers();
    }
  }

  @OnClick(R.id.addNewPassengerButton)
  public void onAddPassengerButtonClick() {
    // A null passenger opens the form for a new passenger rather than for editing.
    showAddPassengerScreen(null);
  }

  /**
   * Contact dialog should be shown to get flight buyers contact information
   */
  public void showContactDialog() {
    GetPhoneEmailDialog.newInstance()
        .showWithListener(getFragmentManager(), new GetPhoneEmailDialog.ContactListener() {
          @Override
          public void onContactSaved(String phone, String email) {
            // Contact details are written onto the flight before it goes to InvoiceActivity, so
            // the invoice receives the passengers set in onSubmitButtonClick and the buyer details
            // together.
            flight.setBuyerPhoneNumber(phone);
            flight.setBuyerEmailAddress(email);
            InvoiceActivity.start(getActivity(), flight);
          }
        });
  }

  private void showAddPassengerScreen(Passenger passenger) {
    // The new presenter is not stored here: its constructor hands itself to the fragment through
    // setPresenter. This list fragment is its callback, so a save ends in onPassengerAdded or
    // onPassengerUpdated.
    AddNewPassengerFragment fragment = AddNewPassengerFragment.newInstance(passenger);
    FragmentHelper.addFragment(getActivity().getSupportFragmentManager(), fragment, R.id.contentFrame, true);
    new AddNewPassengerPresenter(fragment, this);
  }

  /**
   * Show list of passengers
   */
  @Override
  public void showPassengers(List<Passenger> passengers) {
    // An empty list hides the list and add-button holder and shows the message view, whose action
    // button leads to onAction and the add screen.
    if (!passengers.isEmpty()) {
      adapter.setPassengers(passengers);
      messageView.setVisibility(View.GONE);
    } else {
      mainHolder.setVisibility(View.GONE);
      messageView.show(R.drawable.ic_info_outline_theme_48dp, R.string.passengerListIsEmpty, R.string.passengerListIsEmptyPleaseAddSomeOnes, R.string.addPassenger, this);
    }

  }

  /**
   * Add passenger message view action
   */
  @Override
  public void onAction() {
    showAddPassengerScreen(null);
  }

  /**
   * Delete specified passenger after confirmation
   *
   * @param position  Position in list
   * @param passenger Passenger entity to delete from list
   */
  @Override
  public void onPassengerDeleted(int position, Passenger passenger) {
    MessageDialog dialog = MessageDialog.newDeletePassengerDialog(getActivity());
    dialog.showWithListener(getFragmentManager(), true, new MessageDialog.DialogListener() {

      @Override
      public void onButtonClick(int which) {
        // Only a button value of 1 removes the passenger from both the adapter and the repository;
        // the empty check and the cancel below run for every button.
        if (which == 1) {
          adapter.removePassenger(position);
          PassengerRepository.getInstance().removePassenger(passenger);
        }
        // When the last row is gone, an empty list is passed to showPassengers to switch to the
        // empty-state message.
        if (adapter.getItemCount() == 0) {
          showPassengers(new ArrayList<Passenger>());
        }
        dialog.getDialog().cancel();
      }

      @Override
      public void onDismiss() {
      }
    });
  }

  /**
   * Edit passenger
   *
   * @param position  Position in list, unused
   * @param passenger Passenger to edit
   */
  @Override
  public void onPassengerEdited(int position, Passenger passenger) {
    showAddPassengerScreen(passenger);
  }

  /**
   * Validate the selected passengers and continue to the invoice
   */
  @OnClick(R.id.submitPassengersButton)
  public void onSubmitButtonClick() {
    // Only rows the user has marked as selected take part in the checks below.
    List<Passenger> passengers = new ArrayList<>();
    for (Passenger passenger : adapter.getPassengers()) {
      if (passenger.isSelected()) {
        passengers.add(passenger);
      }
    }

    // The rules run in order, and the first failure shows a message and stops: at most 9
    // passengers, at least one adult, no more infants than adults, then passport details. For
    // example, 2 adults and 3 infants pass the first two rules and fail the third.
    if (passengers.size() > 0) {
      if (passengers.size() > 9) {
        showMessage(R.string.youCantSelectMoreThan9Passenger);
        return;
      }
      if (!presenter.hasAdultPassenger(passengers)) {
        showMessage(R.string.youShoudAtLeastSelectOneAdultPassenger);
        return;
      }
      if (!presenter.hasEnoughAdults(passengers)) {
        showMessage(R.string.selectedInfantsShouldNotBeMoreThanAdultsCounts);
        return;
      }
      // Uses the parsed flight's airports; the submit button is visible only when a flight exists.
      List<Passenger> passportNeeded = presenter.filterPassengersNeedingPassport(
          flight.getDepartureAirport(), flight.getArrivalAirport(), passengers);
      // The selection is stored on the flight only when no selected passenger lacks required
      // passport details; otherwise their names are listed in a warning.
      if (passportNeeded.isEmpty()) {
        flight.setPassengers(passengers);
        showContactDialog();
      } else {
        showPassportInfoWarning(passportNeeded);
      }
    } else {
      // With nothing selected, a toast is shown instead of a dialog.
      Toasts.showToast(getActivity(), R.string.passengerListIsEmptyPleaseAddSomeOnes);
    }
  }

  /**
   * Update a passenger in list
   *
   * @param passenger Updated passenger data
   */
  @Override
  public void onPassengerUpdated(Passenger passenger) {
    adapter.replacePassenger(passenger);
  }

  /**
   * Add a new passenger to list
   *
   * @param passenger Passenger newly added
   */
  @Override
  public void onPassengerAdded(Passenger passenger) {
    adapter.addPassenger(passenger);
    // Undoes the empty state set by showPassengers, since the list now has at least one row.
    mainHolder.setVisibility(View.VISIBLE);
    messageView.hide();
  }

  /**
   * Show which passengers still need passport info
   *
   * @param passportNeeded Passengers who need info
   */
  public void showPassportInfoWarning(List<Passenger> passportNeeded) {
    String message = getResources().getString(R.string.passportInfoRequired);
    // Every name gets a leading comma, and the opening "[," is then turned into "[". For example,
    // passengers "A B" and "C D" give "[,A B,C D", which becomes "[A B,C D]".
    String nameList = "[";
    for (Passenger p : passportNeeded) {
      nameList += "," + p.getFirstName() + " " + p.getLastName();
    }
    nameList = nameList.replace("[,", "[");
    nameList += "]";

    MessageDialog dialog = MessageDialog.newInstance(R.drawable.ic_info_outline_theme_48dp,
        message, nameList, null, getResources().getString(R.string.ok));
    dialog.showWithListener(getFragmentManager(), false, new MessageDialog.DialogListener() {
      @Override
      public void onButtonClick(int which) {
        // Cancels the dialog only while the fragment is still attached.
        if (isAdded()) {
          dialog.getDialog().cancel();
        }
      }

      @Override
      public void onDismiss() {

      }
    });
  }

  /**
   * Shows a one-button info dialog with the given string resource; onSubmitButtonClick uses it for
   * each failed selection rule.
   */
  public void showMessage(int text) {
    MessageDialog dialog = MessageDialog.newInstance(R.drawable.ic_info_outline_theme_48dp, null,
        getResources().getString(text), getResources().getString(R.string.ok), null);
    dialog.showWithListener(getFragmentManager(), false, new MessageDialog.DialogListener() {
      @Override
      public void onButtonClick(int which) {
        dialog.getDialog().cancel();
      }

      @Override
      public void onDismiss() {

      }
    });
  }
}
