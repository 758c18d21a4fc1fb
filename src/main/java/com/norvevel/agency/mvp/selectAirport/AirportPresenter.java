package com.norvevel.agency.mvp.selectAirport;

import com.norvevel.agency.model.airport.Airport;

/**
 * Picks the list mode from the airport given at construction.
 */
public class AirportPresenter implements AirportContract.Presenter {
    private AirportContract.View view;
    // null: all airports are shown
    // else: the destinations of the given airport are shown
    private Airport airport;

    public AirportPresenter(AirportContract.View view, Airport airport) {
        this.view = view;
        this.airport = airport;
        // Registers itself on the view, which keeps the only reference to it.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        if (airport == null)
            view.showDepartureAirports();
        else
            view.showArrivalAirports(airport);
    }
}
