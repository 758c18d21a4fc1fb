/*
 * Drives the passenger screen end to end in Robolectric against a stub API server: the drawer's
 * list mode with delete, the add and edit form, and the flight mode where selected passengers go
 * through a contact dialog to the invoice. setUp starts the server, resets Butterknife's click
 * debounce and caches the country list that the spinners and choose() depend on. open() or show()
 * must run first in each test, because row, dialog, text, pickDate and the assert helpers all read
 * the activity and screen fields they set. Helpers settle the looper after clicks so that dialogs
 * and toasts exist before they are checked.
 */
package com.norvevel.agency.mvp.passenger;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvevel.agency.activities.MainActivity;
import com.norvevel.agency.data.CountryRepository;
import com.norvevel.agency.data.PassengerRepository;
import com.norvevel.agency.data.databaseEntities.Passenger;
import com.norvevel.agency.flight.model.PricedItinerary;
import com.norvevel.agency.model.TravelerInfo;
import com.norvevel.agency.model.airport.Airport;
import com.norvevel.agency.model.request.AirAvailRequest;
import com.norvevel.agency.model.request.OriginDestinationInfo;
import com.norvevel.agency.mvp.invoice.InvoiceActivity;
import com.norvevel.agency.mvp.passenger.passengerList.components.PassengersRecyclerAdapter;
import com.norvevel.agency.utils.AppPreferences;
import com.norvevel.agency.webServices.ApiClient;
import com.norvevel.agency.webServices.ApiFactory;
import com.sepehrsystems.agency.skylink.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import stubs.server.StubApiServer;

import static com.norvevel.agency.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PassengerJobsTest {

    private StubApiServer server;
    /**
     * Set only by show(); every helper that reads the UI goes through this field and screen, so
     * both are null until open() or show() has run.
     */
    private PassengerActivity activity;
    private View screen;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // Butterknife's debouncing listener keeps a static flag that is cleared on a click and set
        // again later on the main thread; it lives on across tests in the same JVM, so forcing it
        // to true keeps the first click of this test from being swallowed.
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        // Countries come from the stub server and are saved before any screen opens, because the
        // nationality spinners and getCountryIndex in choose() read this repository.
        CountryRepository.getInstance().saveCountries(ApiClient.getInstance().getService().getCountries("fa").execute().body());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void drawerListShowsPassengerAndDeletesAfterConfirm() throws Exception {
        Passenger ali = store("Ali", "Rezaei", 30, 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_passengersList).performClick();
        show(followStarted(main, PassengerActivity.class));
        // A row shows the full name, the age-group label and the birth date formatted with "-"
        // separators.
        assertEquals(Arrays.asList("Ali Rezaei", activity.getString(R.string.passengerAgeAdult),
                ali.birthDayDate().toLocalCalendar().getFormattedDate("-")), texts(row(0)));
        // Opened from the drawer with no flight, the screen has no submit button.
        assertEquals(View.GONE, screen.findViewById(R.id.submitPassengersButton).getVisibility());

        // The confirm dialog is shown with an empty tag; startButton backs out, so the passenger
        // is still stored, and the second attempt confirms with endButton.
        click(row(0), R.id.deleteButton);
        click(dialog(""), R.id.startButton);
        assertEquals(1, PassengerRepository.getInstance().getPassengers().size());
        click(row(0), R.id.deleteButton);
        click(dialog(""), R.id.endButton);
        assertTrue(PassengerRepository.getInstance().getPassengers().isEmpty());
        // Once the last passenger is deleted, the empty-list message takes the list's place.
        assertTrue(screen.findViewById(R.id.messageView).isShown());
        assertTrue(texts(screen).contains(activity.getString(R.string.passengerListIsEmpty)));
    }

    @Test
    public void formAddsIranianPassenger() throws Exception {
        open(null);
        // The button inside the empty-list message opens the form.
        click(screen.findViewById(R.id.messageView), R.id.button);
        type(screen, R.id.firstName, "Sara");
        type(screen, R.id.lastName, "Ahmadi");
        type(screen, R.id.idCode, "0499370899");
        ((Spinner) screen.findViewById(R.id.gender)).setSelection(1);
        pickDate(R.id.birthDate, 30);
        click(screen, R.id.savePassengerButton);

        assertToast(R.string.newPassengerAddedSuccessfully);
        assertTrue(texts(row(0)).contains("Sara Ahmadi"));
        Passenger saved = PassengerRepository.getInstance().getPassengers().get(0);
        assertEquals("IR 0499370899 FEMALE", saved.getNationality() + " " + saved.getIdCode() + " " + saved.getGender());
        // The tolerance of 1 lets the picked birth year differ by one from the current year minus
        // 30.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 30, saved.birthDayDate().toCalendar("GRE").getYear(), 1);
    }

    @Test
    public void formEditsPassengerToForeignPassport() throws Exception {
        store("Ali", "Rezaei", 30, 0);
        open(null);
        click(row(0), R.id.editButton);
        assertEquals("Rezaei", text(R.id.lastName));
        assertEquals(activity.getString(R.string.saveChanges), text(R.id.savePassengerButton));

        type(screen, R.id.lastName, "Yilmaz");
        choose(R.id.nationality, "TR");
        choose(R.id.passportRegistrantSpinner, "TR");
        // Choosing a non-Iranian nationality hides the national code field, and the saved
        // passenger's code becomes empty, as the bracketed check below shows.
        assertEquals(View.GONE, screen.findViewById(R.id.idCodeHolder).getVisibility());
        type(screen, R.id.passportNumberEt, "U1234567");
        // Year index 99 - 5 is expected to land five years after the current year, which the
        // expiry assertion below checks exactly.
        pickDate(R.id.expirationPassportDateEt, 99 - 5);
        click(screen, R.id.savePassengerButton);

        assertToast(R.string.passengerInfoUpdatedSuccessfully);
        assertTrue(texts(row(0)).contains("Ali Yilmaz"));
        Passenger saved = PassengerRepository.getInstance().getPassengers().get(0);
        assertEquals("Yilmaz TR TR U1234567 []", saved.getLastName() + " " + saved.getNationality() + " "
                + saved.getPassportRegistrant() + " " + saved.getPassportNumber() + " [" + saved.getIdCode() + "]");
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + 5, saved.passportExpireDateValue().toCalendar("GRE").getYear());
    }

    @Test
    public void selectedPassengersGoThroughContactDialogToInvoice() throws Exception {
        store("Ali", "Rezaei", 30, 0);
        store("Mina", "Rezaei", 8, 0);
        // Passing a flight puts the screen in selection mode, where tapping a row selects it and
        // submit is available.
        open(flight("THR", "MHD"));
        row(0).performClick();
        row(1).performClick();
        click(screen, R.id.submitPassengersButton);
        View contact = dialog("GetPhoneEmailDialog");
        type(contact, R.id.mobilePhoneEt, "9121234567");
        type(contact, R.id.emailEt, "ali@example.com");
        click(contact, R.id.selectButton);
        // A mobile number without the leading 0 is rejected with a toast and the dialog stays
        // open, so the same view is typed into again.
        assertToast(R.string.mobilePhoneNumberIsNotValid);
        type(contact, R.id.mobilePhoneEt, "09121234567");
        click(contact, R.id.selectButton);

        Intent invoice = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(InvoiceActivity.class.getName(), invoice.getComponent().getClassName());
        PricedItinerary sent = PricedItinerary.fromJson(invoice.getStringExtra("FLIGHT_MODEL"));
        assertEquals(2, sent.getPassengers().size());
        assertEquals("09121234567", sent.getBuyerPhoneNumber());
        // A successful submit also stores the contact in preferences; the second submit below
        // shows the dialog filled from them.
        assertEquals("09121234567 ali@example.com", AppPreferences.getUserMobile() + " " + AppPreferences.getUserEmail());
        click(screen, R.id.submitPassengersButton);
        assertTrue(texts(dialog("GetPhoneEmailDialog")).containsAll(Arrays.asList("09121234567", "ali@example.com")));
    }

    @Test
    public void formChecksStopAtFirstMissingField() throws Exception {
        open(null);
        click(screen, R.id.addNewPassengerButton);
        save(R.string.pleaseFillFirstName);
        type(screen, R.id.firstName, "Sara");
        save(R.string.pleaseFillLastName);
        type(screen, R.id.lastName, "Ahmadi");
        save(R.string.pleaseFillIdCode);
        type(screen, R.id.idCode, "0499370898");
        save(R.string.pleaseInsertYourBirthDate);
        pickDate(R.id.birthDate, 30);
        save(R.string.nationalCodeIsNotValid);
        choose(R.id.nationality, "DE");
        save(R.string.pleaseFillPassportNumber);
        type(screen, R.id.passportNumberEt, "C01X00T47");
        save(R.string.pleaseInsertYourPassportExpirationDate);
        // None of the failed saves stores anything.
        assertTrue(PassengerRepository.getInstance().getPassengers().isEmpty());
    }

    @Test
    public void submitChecksSelectionAndPassports() throws Exception {
        // The setup gives ten adults aged 20 to 29 and two infants, Baby born 100 days ago and
        // Nika born one year and 100 days earlier. Their list positions 0–9, 10 and 11 follow the
        // order in which they were stored.
        for (int i = 0; i < 10; i++) store("P" + i, "Adult", 20 + i, 0);
        store("Baby", "Karimi", 0, -100);
        store("Nika", "Karimi", 1, -100);
        open(flight("IKA", "IST"));
        List<Passenger> list = ((PassengersRecyclerAdapter) ((RecyclerView)
                screen.findViewById(R.id.passengersRecyclerView)).getAdapter()).getPassengers();

        // Nothing is selected yet, so the first check is the empty-selection toast.
        click(screen, R.id.submitPassengersButton);
        assertToast(R.string.passengerListIsEmptyPleaseAddSomeOnes);
        for (int i = 0; i < 10; i++) list.get(i).setSelected(true);
        assertMessage(R.string.youCantSelectMoreThan9Passenger);
        // With one adult and two infants selected, the infant rule fails; with that adult cleared,
        // only infants remain and the adult rule fails.
        for (int i = 0; i < 10; i++) list.get(i).setSelected(i == 0);
        list.get(10).setSelected(true);
        list.get(11).setSelected(true);
        assertMessage(R.string.selectedInfantsShouldNotBeMoreThanAdultsCounts);
        list.get(0).setSelected(false);
        assertMessage(R.string.youShoudAtLeastSelectOneAdultPassenger);

        // The final selection is P0 to P7 plus Baby, nine passengers with eight adults and one
        // infant, so every count rule passes. IKA–IST needs passports, so the dialog lists every
        // selected passenger except P0, whose passport was just filled in.
        list.get(0).setPassportNumber("U1");
        list.get(0).setPassportExpireDate(System.currentTimeMillis() + 86400000L * 900);
        for (int i = 0; i < 8; i++) list.get(i).setSelected(true);
        list.get(11).setSelected(false);
        click(screen, R.id.submitPassengersButton);
        assertEquals(Arrays.asList(activity.getString(R.string.passportInfoRequired),
                "[P1 Adult,P2 Adult,P3 Adult,P4 Adult,P5 Adult,P6 Adult,P7 Adult,Baby Karimi]",
                activity.getString(R.string.ok)), texts(dialog("")));
    }

    /**
     * Stores an Iranian male passenger with a fixed national code, born the given years ago
     * shifted by the given days; a negative day count moves the birth date earlier.
     */
    private static Passenger store(String first, String last, int years, int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -years);
        c.add(Calendar.DAY_OF_MONTH, days);
        Passenger p = new Passenger(null, first, last, "IR", "IR", "", 0, "0499370899", "MALE", c.getTimeInMillis());
        PassengerRepository.getInstance().savePassenger(p);
        return p;
    }

    private static PricedItinerary flight(String from, String to) throws Exception {
        Calendar day = Calendar.getInstance();
        // Moves to the Monday 7 to 13 days ahead: on a Wednesday (DAY_OF_WEEK 4) the offset is 7 +
        // (2 - 4 + 7) % 7 = 12, and on a Monday it is 7 + 0 = 7.
        day.add(Calendar.DAY_OF_MONTH, 7 + (Calendar.MONDAY - day.get(Calendar.DAY_OF_WEEK) + 7) % 7);
        // Asks the stub for one adult on that date, formatted with %tF as yyyy-MM-dd, and takes
        // the first itinerary returned.
        PricedItinerary flight = ApiClient.getInstance().getService().getAvailableFlights(new AirAvailRequest(
                ApiFactory.getPointOfSale(), new OriginDestinationInfo(from, to, String.format(Locale.US, "%tF", day)),
                new TravelerInfo(1, 0, 0)), "fa").execute().body().getPricedItineraries().get(0);
        // Both airports are replaced by airports holding only the code, so the route checks see
        // exactly the codes passed in.
        flight.setDepartureAirport(Airport.fromJson("{\"IataCode\":\"" + from + "\"}"));
        flight.setArrivalAirport(Airport.fromJson("{\"IataCode\":\"" + to + "\"}"));
        return flight;
    }

    /**
     * Starts the screen the way the app does, from a bare launcher activity, then builds the
     * activity from the intent it started; a null flight opens the list without selection.
     */
    private void open(PricedItinerary flight) throws Exception {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        PassengerActivity.start(launcher, flight);
        show(followStarted(launcher, PassengerActivity.class));
    }

    private void show(PassengerActivity started) throws Exception {
        activity = started;
        screen = activity.getWindow().getDecorView();
        // Gives the list adapter time to bind its rows before row() is used.
        settle(100);
    }

    /**
     * Only rows that are laid out have a holder; an unbound position gives null here and a
     * NullPointerException on the next line.
     */
    private View row(int position) {
        RecyclerView.ViewHolder holder = ((RecyclerView) screen.findViewById(R.id.passengersRecyclerView))
                .findViewHolderForAdapterPosition(position);
        return holder.itemView;
    }

    /**
     * Pending fragment transactions are run first so that a dialog just committed can be found by
     * its tag. Dialogs shown without a tag are looked up with "".
     */
    private View dialog(String tag) throws Exception {
        activity.getSupportFragmentManager().executePendingTransactions();
        settle(50);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    private void pickDate(int field, int yearIndex) throws Exception {
        click(screen, field);
        View picker = dialog("");
        NumberPicker years = picker.findViewById(R.id.yearPicker);
        // NumberPicker.setValue does not notify the listener, so the registered value-change
        // listener is called directly with the wanted year index.
        Shadows.shadowOf(years).getOnValueChangeListener().onValueChange(years, 0, yearIndex);
        click(picker, R.id.selectButton);
        assertTrue(text(field).length() > 0);
    }

    /**
     * Ends by closing the dialog with endButton, so the next submit opens a fresh dialog rather
     * than finding this one.
     */
    private void assertMessage(int message) throws Exception {
        click(screen, R.id.submitPassengersButton);
        View shown = dialog("");
        assertEquals(activity.getString(message), ((TextView) shown.findViewById(R.id.dialogMessage)).getText().toString());
        click(shown, R.id.endButton);
    }

    private void save(int toast) throws Exception {
        click(screen, R.id.savePassengerButton);
        assertToast(toast);
    }

    private void assertToast(int text) {
        assertTrue(ShadowToast.showedCustomToast(activity.getString(text), R.id.toastTV));
        // The reset keeps a later assertToast from matching a toast shown earlier.
        ShadowToast.reset();
    }

    private void choose(int spinner, String country) throws Exception {
        ((Spinner) screen.findViewById(spinner)).setSelection(CountryRepository.getInstance().getCountryIndex(country));
        settle(50);
    }

    /**
     * Each click lets the looper run for 50 ms, so posted work such as dialogs and toasts has
     * happened before the next step.
     */
    private static void click(View parent, int id) throws Exception {
        parent.findViewById(id).performClick();
        settle(50);
    }

    /**
     * Unlike click, typing does not settle; the text is read later on the save or select click.
     */
    private static void type(View parent, int id, String value) {
        ((EditText) parent.findViewById(id)).setText(value);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
