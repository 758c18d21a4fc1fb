/*
 * Hosts the airport picker screen and returns the chosen airport to the calling activity. Callers
 * open it through start, which uses request code 1001 when no departure is given, and 1002 when
 * one is, with that departure as JSON in the extras. onCreate reads the departure back, sets the
 * toolbar title, reuses or adds the list fragment, and attaches a new AirportPresenter to it so
 * the fragment lists departures or arrivals. A selection arrives through onAirportSelected, goes
 * back as JSON under SELECTED_AIRPORT_KEY with RESULT_OK, and the screen closes.
 */
package com.norvevel.agency.mvp.selectAirport;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.norvevel.agency.activities.BaseActivity;
import com.norvevel.agency.model.airport.Airport;
import com.norvevel.agency.mvp.selectAirport.components.AirportSelectionListener;
import com.norvevel.agency.ui.views.SepehrToolbar;
import com.norvevel.agency.utils.FragmentHelper;
import com.sepehrsystems.agency.skylink.R;

public class SelectAirportActivity extends BaseActivity implements AirportSelectionListener, SepehrToolbar.ItemsClickListener {

    /**
     * Null when picking a departure; otherwise it is the airport whose destinations are offered.
     * It is set once in onCreate from the launch extras.
     */
    Airport departure;

    @BindView(R.id.toolbar)
    SepehrToolbar toolbar;

    public static void start(BaseActivity activity) {
        start(activity, null);
    }

    public static void start(BaseActivity activity, Airport departure) {
        Intent intent = new Intent(activity, SelectAirportActivity.class);

        if (departure == null) {
            activity.startActivityForResult(intent, 1001);
        } else {
            intent.putExtra("departureId", new Gson().toJson(departure));
            activity.startActivityForResult(intent, 1002);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_airport);
        ButterKnife.bind(this);

        if (getIntent().getExtras() != null) {
            departure = Airport.fromJson(getIntent().getExtras().getString("departureId", null));
        }

        setupToolbarTitle();
        // After recreation the fragment manager already holds the fragment, so a new one is added
        // only when none exists.
        SelectAirportFragment selectAirportFragment = (SelectAirportFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (selectAirportFragment == null) {
            selectAirportFragment = SelectAirportFragment.newInstance();
            FragmentHelper.replaceFragment(getSupportFragmentManager(), selectAirportFragment, R.id.contentFrame);
        }
        // A new presenter is built on every onCreate, even for a reused fragment. Its constructor
        // passes itself to the fragment through setPresenter, and the fragment's onResume then
        // calls start on it.
        new AirportPresenter(selectAirportFragment, departure);

        toolbar.setOnItemsClickListener(this);
    }

    private void setupToolbarTitle() {
        if (departure == null)
            toolbar.setTitle(R.string.selectDeparture);
        else
            toolbar.setTitle(R.string.selectArrival);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onItemClick(int actionId) {
        if (actionId == 1)
            onBackPressed();
    }

    @Override
    public void onAirportSelected(Airport airport, boolean isDeparture) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("SELECTED_AIRPORT_KEY", new Gson().toJson(airport));

        setResult(RESULT_OK, resultIntent);
        finish();
    }
}
