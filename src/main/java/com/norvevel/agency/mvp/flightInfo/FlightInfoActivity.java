/*
 * Shows the details of one priced flight. start packs the flight and both airports as Gson JSON,
 * plus the date and the three passenger counts, into intent extras. onCreate reads them back under
 * the same keys into a FlightInfoFragment in contentFrame, then builds the presenter, which
 * registers itself with that fragment. Up navigation and every toolbar item click go back.
 */
package com.norvevel.agency.mvp.flightInfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.norvevel.agency.activities.BaseActivity;
import com.norvevel.agency.model.airport.Airport;
import com.norvevel.agency.flight.model.PricedItinerary;
import com.norvevel.agency.ui.views.SepehrToolbar;
import com.norvevel.agency.utils.FragmentHelper;
import com.sepehrsystems.agency.skylink.R;

public class FlightInfoActivity extends BaseActivity implements SepehrToolbar.ItemsClickListener {

    @BindView(R.id.toolbar)
    SepehrToolbar toolbar;

    /**
     * Each extra is written under the fragment's own key constant, so onCreate and
     * FlightInfoFragment.newInstance read them back by the same names; the JSON strings are passed
     * along unparsed until the fragment's onCreate.
     */
    public static void start(FragmentActivity activity, PricedItinerary flight, Airport departure, Airport arrival, long date, int adultCount, int childCount, int infantCount) {
        final Intent starter = new Intent(activity, FlightInfoActivity.class);
        starter.putExtra(FlightInfoFragment.MODEL_KEY, new Gson().toJson(flight));
        starter.putExtra(FlightInfoFragment.DEPARTURE_KEY, new Gson().toJson(departure));
        starter.putExtra(FlightInfoFragment.ARRIVAL_KEY, new Gson().toJson(arrival));
        starter.putExtra(FlightInfoFragment.DATE_KEY, date);
        starter.putExtra(FlightInfoFragment.ADULT_COUNT_KEY, adultCount);
        starter.putExtra(FlightInfoFragment.CHILD_COUNT_KEY, childCount);
        starter.putExtra(FlightInfoFragment.INFANT_COUNT_KEY, infantCount);
        activity.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_info);
        ButterKnife.bind(this);

        toolbar.setOnItemsClickListener(this);

        // After recreation, such as a rotation, the fragment manager has already restored the
        // fragment, so it is reused with its original arguments and the extras are not read again.
        FlightInfoFragment fragment = (FlightInfoFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            // A missing extra gives null for the strings and 0 for the date and counts.
            fragment = FlightInfoFragment.newInstance(
                    getIntent().getStringExtra(FlightInfoFragment.MODEL_KEY),
                    getIntent().getStringExtra(FlightInfoFragment.DEPARTURE_KEY),
                    getIntent().getStringExtra(FlightInfoFragment.ARRIVAL_KEY),
                    getIntent().getLongExtra(FlightInfoFragment.DATE_KEY, 0),
                    getIntent().getIntExtra(FlightInfoFragment.ADULT_COUNT_KEY, 0),
                    getIntent().getIntExtra(FlightInfoFragment.CHILD_COUNT_KEY, 0),
                    getIntent().getIntExtra(FlightInfoFragment.INFANT_COUNT_KEY, 0));
            FragmentHelper.replaceFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }

        // A new presenter is made on every onCreate, recreation included, and its constructor
        // calls setPresenter on the fragment; this happens before the fragment's onResume, which
        // calls presenter.start.
        new FlightInfoPresenterImpl(fragment);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * actionId is ignored: any toolbar item leaves the screen.
     */
    @Override
    public void onItemClick(int actionId) {
        onBackPressed();
    }
}
