/*
 * Shows flight search results and turns user input into presenter calls. newInstance stores the
 * airports and date as JSON strings, along with the passenger counts, in the fragment arguments.
 * onCreate parses them into models, and onCreateView builds the list adapter and asks the
 * presenter for the first load. The presenter answers through the View methods: clearFlights,
 * showDate, showLoading and hideLoading, showFlights and showError. The day, swap and sort buttons
 * change the query or the order, and the loading flag blocks them while a request is running.
 * SortPopups keeps the sort selection in static state, which is reset at create and again after
 * the first load.
 */
package com.norvevel.agency.mvp.serp;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calendar.core.date.DateTime;
import com.norvevel.agency.model.TravelDate;
import com.norvevel.agency.model.TravelerInfo;
import com.norvevel.agency.model.airport.Airport;
import com.norvevel.agency.flight.model.PricedItinerary;
import com.norvevel.agency.mvp.flightInfo.FlightInfoActivity;
import com.norvevel.agency.mvp.serp.components.FlightAdapter;
import com.norvevel.agency.mvp.serp.components.FlightClickListener;
import com.norvevel.agency.ui.sort.SortPopups;
import com.norvevel.agency.ui.sort.SortOption;
import com.norvevel.agency.ui.views.MessageView;
import com.norvevel.agency.utils.LocaleUtils;
import com.norvevel.agency.utils.TextFormatUtils;
import com.sepehrsystems.agency.skylink.R;

import java.util.List;

public class SERPFragment extends Fragment implements SERPContract.View, FlightClickListener, SortPopups.SortListener, MessageView.ActionListener {
    /*   Variables   */
    @BindView(R.id.serpRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.messageView)
    MessageView messageView;
    @BindView(R.id.dateInfoTv)
    TextView dateInfo;
    @BindView(R.id.gregorianDateInfoTv)
    TextView gregorianDateInfo;

    private FlightAdapter adapter;

    private SERPContract.Presenter presenter;

    /**
     * Set by showLoading and cleared by hideLoading; onViewClicked ignores every button while it
     * is true.
     */
    private boolean loading = false;

    private Airport departure;
    private Airport arrival;
    private TravelDate flightDate;

    /**
     * Built once in onCreateView from the three counts and reused by every later reload and retry.
     */
    private TravelerInfo passengers;

    private int adultCount;

    private int childCount;

    private int infantCount;

    /*   Lifecycle   */
    public static SERPFragment newInstance(String departure, String arrival, String date,
                                           int adultCount, int childCount, int infantCount) {
        SERPFragment fragment = new SERPFragment();
        Bundle arguments = new Bundle();
        arguments.putString("DEPARTURE_KEY", departure);
        arguments.putString("ARRIVAL_KEY", arrival);
        arguments.putString("FLIGHT_DATE_KEY", date);
        arguments.putInt("ADULT_COUNT", adultCount);
        arguments.putInt("CHILD_COUNT", childCount);
        arguments.putInt("INFANT_COUNT", infantCount);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments hold the JSON strings that SERPActivity.start encoded with Gson; fromJson
        // turns them back into objects.
        departure = Airport.fromJson(getArguments().getString("DEPARTURE_KEY"));
        arrival = Airport.fromJson(getArguments().getString("ARRIVAL_KEY"));
        flightDate = TravelDate.fromJson(getArguments().getString("FLIGHT_DATE_KEY"));
        adultCount = getArguments().getInt("ADULT_COUNT");
        childCount = getArguments().getInt("CHILD_COUNT");
        infantCount = getArguments().getInt("INFANT_COUNT");

        // Clears the static sort selection so that a sort chosen on an earlier results screen does
        // not apply here.
        SortPopups.resetSort();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_serp, container, false);
        ButterKnife.bind(this, view);

        adapter = new FlightAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);

        passengers = new TravelerInfo(adultCount, childCount, infantCount);
        // presenter is null unless setPresenter ran first, so the activity must attach the
        // SERPPresenter before this view is created.
        presenter.loadFlights(departure, arrival, flightDate, passengers, SortPopups.getSelectedSort());
        // Reset once the initial load has read the selection.
        SortPopups.resetSort();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, not only the first.
        presenter.start();
    }

    @Override
    public void setPresenter(SERPContract.Presenter presenter) {
        // A null presenter is ignored, and the previous one stays.
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    /*   Methods   */
    @Override
    public void showFlights(List<PricedItinerary> flightList) {
        // A null or empty list shows the not-found message and adds nothing to the adapter.
        if (flightList == null || flightList.size() == 0) {
            messageView.show(R.drawable.ic_info_outline_theme_48dp, R.string.flightNotFound,
                    R.string.onlyPricedDaysInCalendarHaveFlights, 0, null);
        } else {
            messageView.setVisibility(View.GONE);
            // addFlights appends, so the presenter calls clearFlights before each delivery to stop
            // results from piling up.
            adapter.addFlights(flightList);
        }
    }

    @Override
    public void showError(int errorResId, int errorMessageResId, boolean retryButtonIsVisible) {
        // 0 means no button text. When retry is shown, this fragment is the listener, and onAction
        // reruns the search.
        int retryButtonText = 0;
        if (retryButtonIsVisible) {
            retryButtonText = R.string.retry;
        }
        messageView.show(R.drawable.ic_info_outline_theme_48dp, errorResId, errorMessageResId,
                retryButtonText, this);
    }

    @Override
    public void showLoading(String message) {
        loading = true;
        // Hides any earlier error or not-found message so it does not stay behind the spinner.
        messageView.hide();
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
        loading = false;
    }

    @Override
    public void showDate() {
        // Always shows the date in the local calendar.
        dateInfo.setText(flightDate.toAirDate().toLocalCalendar().getDateText());
        // For a non-English locale, the Gregorian date is also shown with Latin digits. In English
        // the second text view is left as it is.
        if (!LocaleUtils.isEnglish()) {
            gregorianDateInfo.setTypeface(Typeface.DEFAULT);
            String gDate = TextFormatUtils.toLatinDigits(flightDate.toAirDate().toCalendar("GRE").getFullDate());
            gregorianDateInfo.setText(gDate);
        }
    }

    @Override
    public void clearFlights() {
        adapter.clear();
    }

    @Override
    public void onFlightClick(PricedItinerary flight, int position) {
        // The date is passed as milliseconds of the local-calendar date, together with the
        // current, possibly swapped, airports.
        FlightInfoActivity.start(getActivity(), flight, departure, arrival,
                flightDate.toAirDate().toLocalCalendar().getTimeInMillis(),
                adultCount, childCount, infantCount);
    }

    @Override
    public void onAction() {
        // Retries with the current date and airports, which the buttons may have changed since the
        // first load.
        presenter.loadFlights(departure, arrival, flightDate, passengers, SortPopups.getSelectedSort());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /*   Click events   */
    @OnClick({R.id.nextDayButton, R.id.previousDayButton, R.id.sortButton, R.id.swapWaysButton})
    public void onViewClicked(View view) {
        // A second request is not started while one is in progress; showLoading sets the flag and
        // hideLoading clears it.
        if (loading) {
            return;
        }
        switch (view.getId()) {
            case R.id.nextDayButton:
                // No upper limit: each tap moves one day forward and reloads.
                flightDate = new TravelDate(DateTime.Utils.nextDay(flightDate.toAirDate()));
                presenter.loadFlights(departure, arrival, flightDate, passengers, SortPopups.getSelectedSort());
                break;

            case R.id.previousDayButton:
                // Going back stops on today. From tomorrow a tap reaches today; from today the tap
                // does nothing and no request is sent.
                if (!DateTime.Utils.isToday(flightDate.toAirDate())) {
                    flightDate = new TravelDate(DateTime.Utils.previousDay(flightDate.toAirDate()));
                    presenter.loadFlights(departure, arrival, flightDate, passengers, SortPopups.getSelectedSort());
                }
                break;

            case R.id.sortButton:
                SortPopups.showSortPopup(getActivity(), view, this);
                break;

            case R.id.swapWaysButton:
                // Only the fragment fields are swapped; the arguments keep the original order.
                // Later reloads and flight clicks use the swapped pair.
                Airport temp = departure;
                departure = arrival;
                arrival = temp;
                presenter.loadFlights(departure, arrival, flightDate, passengers, SortPopups.getSelectedSort());
                break;
        }
    }

    @Override
    public void onSortSelected(SortOption sort, int index) {
        // Reorders the results already loaded without a new request.
        presenter.sortFlights(sort.getType());
    }

    @Override
    public void onDismissed() {

    }
}
