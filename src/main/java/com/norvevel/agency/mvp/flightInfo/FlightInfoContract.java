/*
 * Pairs the flight-info view, whose one extra call renders the data, with a presenter adding
 * nothing to BasePresenter.
 */
package com.norvevel.agency.mvp.flightInfo;

import com.norvevel.agency.mvp.BasePresenter;
import com.norvevel.agency.mvp.BaseView;

public interface FlightInfoContract {

    interface FlightInfoView extends BaseView<FlightInfoPresenter> {
        void showFlightInfo();

    }

    interface FlightInfoPresenter extends BasePresenter {

    }
}
