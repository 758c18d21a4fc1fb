/*
 * Opens the flight search results screen and hands its inputs to the fragment that shows them.
 * start encodes the departure and arrival airports and the travel date as Gson JSON strings, and
 * puts them with the three passenger counts into intent extras. onCreate reads those extras back
 * and passes them unchanged to a SERPFragment in the content frame. It then creates a
 * SERPPresenter wired to that fragment. Up navigation and toolbar action 1 both call
 * onBackPressed.
 */
package com.norvevel.agency.mvp.serp;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.norvevel.agency.activities.BaseActivity;
import com.norvevel.agency.model.TravelDate;
import com.norvevel.agency.model.airport.Airport;
import com.norvevel.agency.ui.views.SepehrToolbar;
import com.norvevel.agency.utils.FragmentHelper;
import com.sepehrsystems.agency.skylink.R;

public class SERPActivity extends BaseActivity implements SepehrToolbar.ItemsClickListener {
    @BindView(R.id.toolbar)
    SepehrToolbar toolbar;

    private String departure;
    private String arrival;
    private String flightDate;

    private int adultCount;

    private int childCount;

    private int infantCount;

    /**
     * The extra keys written here must match the ones read in onCreate; SERPFragment later parses
     * the JSON strings back into models.
     */
    public static void start(BaseActivity context, Airport departure, Airport arrival, TravelDate date, int adultCount, int childCount, int infantCount) {
        Intent intent = new Intent(context, SERPActivity.class);
        intent.putExtra("DEPARTURE_KEY", new Gson().toJson(departure));
        intent.putExtra("ARRIVAL_KEY", new Gson().toJson(arrival));
        intent.putExtra("FLIGHT_DATE_KEY", new Gson().toJson(date));
        intent.putExtra("ADULT_COUNT", adultCount);
        intent.putExtra("CHILD_COUNT", childCount);
        intent.putExtra("INFANT_COUNT", infantCount);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serp);
        ButterKnife.bind(this);

        departure = getIntent().getStringExtra("DEPARTURE_KEY");
        arrival = getIntent().getStringExtra("ARRIVAL_KEY");
        flightDate = getIntent().getStringExtra("FLIGHT_DATE_KEY");
        // A missing count reads as 0, so a launch that skips start searches with zero passengers
        // of that kind.
        adultCount = getIntent().getIntExtra("ADULT_COUNT", 0);
        childCount = getIntent().getIntExtra("CHILD_COUNT", 0);
        infantCount = getIntent().getIntExtra("INFANT_COUNT", 0);

        // When the activity is recreated, the fragment manager restores the earlier fragment and
        // no second one is added. Its presenter field is not restored, so a new presenter is
        // attached on every onCreate. SERPFragment.onCreateView calls the presenter, so the
        // presenter must be set before the fragment's view is created.
        SERPFragment fragment = (SERPFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = SERPFragment.newInstance(departure, arrival, flightDate,
                    adultCount, childCount, infantCount);
            FragmentHelper.replaceFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        // the presenter attaches itself to the fragment
        new SERPPresenter(fragment);

        // The listener can only be set after ButterKnife.bind, because that call fills toolbar.
        toolbar.setOnItemsClickListener(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // Returning true reports the up event as handled.
        return true;
    }

    @Override
    public void onItemClick(int actionId) {
        // Action id 1 behaves like back. Other ids are ignored.
        if (actionId == 1) {
            onBackPressed();
        }
    }
}
