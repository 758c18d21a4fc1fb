/*
 * Registers itself with its view on construction and has the view render the flight info on the
 * first start only.
 */
package com.norvevel.agency.mvp.flightInfo;

public class FlightInfoPresenterImpl implements FlightInfoContract.FlightInfoPresenter {

    private FlightInfoContract.FlightInfoView view;
    /**
     * Cleared after the first start, so later onResume calls do not redraw; a recreated activity
     * builds a new presenter with the flag set again.
     */
    private boolean firstCall = true;

    public FlightInfoPresenterImpl(FlightInfoContract.FlightInfoView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // The flight info is shown only on the first start.
        if (firstCall) {
            view.showFlightInfo();
            firstCall = false;
        }
    }
}
