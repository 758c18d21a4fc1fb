/*
 * MVP contract for airport selection: the view lists either all departure airports or the arrivals
 * reachable from a given departure.
 */
package com.norvevel.agency.mvp.selectAirport;

import com.norvevel.agency.model.airport.Airport;
import com.norvevel.agency.mvp.BasePresenter;
import com.norvevel.agency.mvp.BaseView;

public class AirportContract {

    interface View extends BaseView<Presenter> {
        void showDepartureAirports();

        void showArrivalAirports(Airport departure);
    }

    interface Presenter extends BasePresenter {
    }
}
