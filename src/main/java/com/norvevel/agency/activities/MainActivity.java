/*
 * Runs the flight search form and its side drawer. On creation it loads the last saved departure
 * and arrival airports from AppPreferences, sets the travel date to now, and fills three text
 * rows. Clicking a row opens a picker screen; its result comes back through onActivityResult,
 * which replaces the matching field and refreshes that row. The departure and arrival refresh
 * methods also write the airport back to preferences, so the next launch restores it. Search and
 * calendar both check that the two airports are set and have different IATA codes before they
 * start the next screen.
 */
package com.norvevel.agency.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calendar.core.date.CalendarDate;
import com.calendar.core.date.DateTime;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvevel.agency.model.TravelDate;
import com.norvevel.agency.model.airport.Airport;
import com.norvevel.agency.mvp.aboutUs.AboutUsActivity;
import com.norvevel.agency.mvp.allOfOurFlights.AllOfOurFlightsActivity;
import com.norvevel.agency.mvp.calendar.CalendarActivity;
import com.norvevel.agency.mvp.myTickets.MyTicketsActivity;
import com.norvevel.agency.mvp.passenger.PassengerActivity;
import com.norvevel.agency.mvp.selectAirport.SelectAirportActivity;
import com.norvevel.agency.mvp.serp.SERPActivity;
import com.norvevel.agency.ui.Toasts;
import com.norvevel.agency.ui.dialogs.ChangeLanguageDialog;
import com.norvevel.agency.ui.views.DrawerMenuItem;
import com.norvevel.agency.ui.views.SepehrToolbar;
import com.norvevel.agency.utils.AppPreferences;
import com.norvevel.agency.utils.IntentUtils;
import com.sepehrsystems.agency.skylink.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the toolbar's item listener, so toolbar actions arrive in onItemClick.
 */
public class MainActivity extends BaseActivity implements SepehrToolbar.ItemsClickListener {

    @BindView(R.id.departureText)
    TextView departureText;
    @BindView(R.id.arrivalText)
    TextView arrivalText;
    @BindView(R.id.calendarText)
    TextView calendarText;
    @BindView(R.id.languageButtonHolder)
    View languageButtonHolder;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.toolbar)
    SepehrToolbar toolbar;
    @BindView(R.id.btn_contactUs)
    DrawerMenuItem contactUsButton;

    /**
     * A null airport means none is chosen yet; the matching update method then shows a prompt
     * string instead of a name.
     */
    private Airport departureAirport;
    private Airport arrivalAirport;
    /**
     * Starts at the current date on every creation and is not restored from preferences; only a
     * calendar result replaces it.
     */
    private TravelDate selectedDate;

    /**
     * Plain launch on top of the caller's existing task.
     */
    public static void start(BaseActivity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    /**
     * CLEAR_TASK together with NEW_TASK makes this activity the root of a fresh task and empties
     * the old one. NEW_TASK also lets a non-Activity Context start it.
     */
    public static void startWithPage(Context context, int nextPage) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("NEXT_PAGE", nextPage);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before anything touches the bound views, and the airports must
        // be loaded before the update calls, because those calls read the fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        toolbar.setOnItemsClickListener(this);
        departureAirport = AppPreferences.getLastSavedDeparture();
        arrivalAirport = AppPreferences.getLastSavedArrival();
        selectedDate = new TravelDate(new DateTime());
        // Each of these calls also saves the airport it shows, so the values just loaded are
        // written straight back.
        updateDepartureText();
        updateArrivalText();
        updateCalendarText();
        setupContactMenu();
    }

    @Override
    public void onItemClick(int actionId) {

        // Only action id 2 is handled, and it toggles the drawer; any other id is ignored.
        if (actionId == 2) {
            toggleDrawer();
        }
    }

    private void setupContactMenu() {
        // The contact entries come from a JSON string resource. The anonymous TypeToken keeps the
        // generic element type that erasure would drop, so Gson builds SubItem objects rather than
        // generic maps.
        String json = getResources().getString(R.string.contactInfo);
        Gson gson = new Gson();
        List<DrawerMenuItem.SubItem> subItems =
                gson.fromJson(json, new TypeToken<ArrayList<DrawerMenuItem.SubItem>>() {
                }.getType());

        contactUsButton.setSubItems(subItems);
    }

    private void toggleDrawer() {
        // Works only on the drawer at the START edge, opening it when closed and closing it when
        // open.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    @OnClick(R.id.buttonDone)
    public void onSearchButtonClick() {
        // The checks run in order, and the first one that fails shows its toast and stops. The
        // equality test uses contentEquals, so it is case-sensitive: "THR" against "THR" is
        // blocked, but "thr" against "THR" would pass.
        if (departureAirport == null) {
            Toasts.showToast(this, R.string.youShouldFirstSelectDeparture);
            return;
        }
        if (arrivalAirport == null) {
            Toasts.showToast(this, R.string.youShouldFirstSelectArrival);
            return;
        }
        if (departureAirport.getIataCode().contentEquals(arrivalAirport.getIataCode())) {
            Toasts.showToast(this, R.string.departureAndArrivalAirportCantbeEqual);
            return;
        }
        SERPActivity.start(this, departureAirport, arrivalAirport, selectedDate, 1, 1, 1);
    }

    @OnClick(R.id.departureRow)
    public void onDepartureRowClick() {
        // The picker gets no departure here; its choice returns through onActivityResult, where a
        // result of the right code replaces departureAirport.
        SelectAirportActivity.start(this);
    }

    @OnClick(R.id.arrivalRow)
    public void onArrivalClick() {
        // The arrival picker needs a departure, which it is given as an argument.
        if (departureAirport == null) {
            Toasts.showToast(this, R.string.youShouldFirstSelectDeparture);
            return;
        }
        SelectAirportActivity.start(this, departureAirport);
    }

    @OnClick(R.id.calendarRow)
    public void onCalendarClick() {

        // Repeats the search checks in the same order, so the calendar opens only for a valid pair
        // of airports.
        if (departureAirport == null) {
            Toasts.showToast(this, R.string.youShouldFirstSelectDeparture);
            return;
        }
        if (arrivalAirport == null) {
            Toasts.showToast(this, R.string.youShouldFirstSelectArrival);
            return;
        }

        if (departureAirport.getIataCode().contentEquals(arrivalAirport.getIataCode())) {
            Toasts.showToast(this, R.string.departureAndArrivalAirportCantbeEqual);
            return;
        }
        CalendarActivity.start(this, departureAirport.getIataCode(), arrivalAirport.getIataCode(), 0, 0, 0);
    }

    @OnClick(R.id.swapButton)
    public void onSwapButtonClick() {

        // Swapping references moves a null along with any airport. For example, departure A with
        // no arrival becomes no departure with arrival A, so the departure row shows its prompt.
        Airport temp = departureAirport;

        departureAirport = arrivalAirport;
        arrivalAirport = temp;

        // Both update calls are needed because each one redraws and saves its own airport.
        updateArrivalText();
        updateDepartureText();
    }

    @OnClick(R.id.btn_my_tickets)
    public void onMyTicketsClick() {
        MyTicketsActivity.start(this);
    }

    @OnClick(R.id.btn_passengers_list)
    public void onPassengersListClick() {
        PassengerActivity.start(this, null);
    }

    @OnClick(R.id.btn_report_app_bugs)
    public void onReportAppBugsClick() {
        IntentUtils.openChannel(this, "example_agency_channel");
    }

    @OnClick(R.id.btn_our_flights)
    public void onAllOfOurFlightsClick() {
        AllOfOurFlightsActivity.launch(this);
    }

    @OnClick(R.id.btn_shareWithFriends)
    public void onShareWithFriendsClick() {
        IntentUtils.shareLink(this, getResources().getString(R.string.appName), "http://www.cafebazaar.ir/app/com.example.travelapp");
    }

    @OnClick(R.id.btn_submitRate)
    public void onSubmitRateClick() {
        IntentUtils.rateApp(this);
    }

    @OnClick(R.id.btn_about_us)
    public void onAboutUsClick() {
        AboutUsActivity.launch(this);
    }

    @OnClick(R.id.btn_changeLanguage)
    public void onChangeLanguageClick() {
        new ChangeLanguageDialog().show(getSupportFragmentManager(), "");
    }

    @OnClick(R.id.btn_contactUs)
    public void onContactUsClick() {
        // intentionally empty
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are dropped, and unknown request codes fall
        // through the switch. Each handled case assumes the extras bundle and the JSON string are
        // present.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1001:
                    // Parses the JSON string returned by the picker. updateDepartureText then
                    // shows the new airport and saves it.
                    departureAirport = Airport.fromJson(data.getExtras().getString("SELECTED_AIRPORT_KEY"));
                    updateDepartureText();
                    break;

                case 1002:
                    arrivalAirport = Airport.fromJson(data.getExtras().getString("SELECTED_AIRPORT_KEY"));
                    updateArrivalText();
                    break;

                case 1003:
                    // The date comes back as JSON under a different key from the airports.
                    // updateCalendarText redraws the row but saves nothing.
                    selectedDate = TravelDate.fromJson(data.getExtras().getString("SELECTED_FLIGHT"));
                    updateCalendarText();
                    break;


            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any open drawer, so returning from a screen opened from the drawer shows the form
        // rather than the menu.
        drawerLayout.closeDrawers();
    }

    /**
     * Saves even when the airport is null, so an empty row left by a swap is also stored and
     * restored as empty.
     */
    private void updateDepartureText() {
        if (departureAirport != null) {
            departureText.setText(departureAirport.getLocalizedName());
        } else {
            departureText.setText(R.string.selectDeparture);
        }
        AppPreferences.saveLastDeparture(departureAirport);
    }

    private void updateArrivalText() {
        if (arrivalAirport != null) {
            arrivalText.setText(arrivalAirport.getLocalizedName());
        } else {
            arrivalText.setText(R.string.selectArrival);
        }
        AppPreferences.saveLastArrival(arrivalAirport);
    }

    /**
     * Shows the prompt only when selectedDate is null.
     */
    private void updateCalendarText() {
        if (selectedDate != null) {
            // Converts the TravelDate through toAirDate into the local calendar, then shows the
            // weekday name, " - ", and the date text.
            CalendarDate date = selectedDate.toAirDate().toLocalCalendar();
            calendarText.setText(date.getWeekdayName() + " - " + date.getDateText());
        } else {
            calendarText.setText(R.string.selectFlightDate);
        }
    }
}
