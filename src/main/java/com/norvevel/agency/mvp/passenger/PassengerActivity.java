/*
 * Hosts the passenger list for one flight. start serialises the chosen itinerary to JSON in the
 * intent, and onCreate passes that JSON to a PassengerListFragment in the content frame.
 * setupFragment reuses a fragment the fragment manager already holds, for example after
 * recreation, and creates one only when none exists. It then builds a new presenter for that
 * fragment on every onCreate. Up navigation and toolbar action 1 both act as back.
 */
package com.norvevel.agency.mvp.passenger;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.norvevel.agency.activities.BaseActivity;
import com.norvevel.agency.flight.model.PricedItinerary;
import com.norvevel.agency.mvp.passenger.passengerList.PassengerListFragment;
import com.norvevel.agency.mvp.passenger.passengerList.PassengerListHost;
import com.norvevel.agency.mvp.passenger.passengerList.PassengerListPresenter;
import com.norvevel.agency.ui.views.SepehrToolbar;
import com.norvevel.agency.utils.FragmentHelper;
import com.sepehrsystems.agency.skylink.R;

public class PassengerActivity extends BaseActivity implements PassengerListHost, SepehrToolbar.ItemsClickListener {

    @BindView(R.id.toolbar) SepehrToolbar toolbar;

    public static void start(Context context, PricedItinerary priceItinerary) {
        Intent starter = new Intent(context, PassengerActivity.class);

        // The FLIGHT_MODEL key must match the one read in setupFragment.
        starter.putExtra("FLIGHT_MODEL", new Gson().toJson(priceItinerary));
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger);
        ButterKnife.bind(this);
        toolbar.setOnItemsClickListener(this);
        setupFragment();
    }
    private void setupFragment() {
        PassengerListFragment fragment = (PassengerListFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            // getExtras is used without a null check, so the activity must be started through
            // start or with that extra present.
            fragment = PassengerListFragment.newInstance(getIntent().getExtras().getString("FLIGHT_MODEL", null));
            FragmentHelper.replaceFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        // Runs even when an existing fragment was found, so a restored fragment also gets a
        // freshly built presenter.
        new PassengerListPresenter(fragment);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onItemClick(int actionId) {
        switch (actionId) {
            // Only action id 1 is handled; any other id does nothing.
            case 1:
                onBackPressed();
                break;
        }
    }
}
