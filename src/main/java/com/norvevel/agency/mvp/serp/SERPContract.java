/*
 * Defines how the results fragment and its presenter talk to each other. The presenter runs a
 * search or reorders the current results, then drives the view through clear, date, loading, list
 * and error calls.
 */
package com.norvevel.agency.mvp.serp;

import com.norvevel.agency.model.TravelDate;
import com.norvevel.agency.model.TravelerInfo;
import com.norvevel.agency.model.airport.Airport;
import com.norvevel.agency.flight.model.PricedItinerary;
import com.norvevel.agency.mvp.BasePresenter;
import com.norvevel.agency.mvp.BaseView;
import com.norvevel.agency.ui.sort.SortOption.SortType;

import java.util.List;

public interface SERPContract {

    interface View extends BaseView<Presenter> {

        void showFlights(List<PricedItinerary> flightsList);

        /**
         * Both ids are string resources; the flag decides whether a retry action is offered.
         */
        void showError(int errorTitleResId, int errorMessageResId, boolean showTryAgainButton);

        void showLoading(String message);

        void hideLoading();

        void showDate();

        void clearFlights();
    }

    interface Presenter extends BasePresenter {

        /**
         * Starts a new search and replaces whatever the view shows.
         */
        void loadFlights(Airport departure, Airport arrival, TravelDate flightDate, TravelerInfo passengers, SortType sort);

        /**
         * Reorders only the results already loaded and sends no request.
         */
        void sortFlights(SortType sort);
    }
}
