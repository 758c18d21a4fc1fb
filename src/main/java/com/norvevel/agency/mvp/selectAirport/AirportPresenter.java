package com.norvevel.agency.mvp.selectAirport;

import com.norvevel.agency.model.airport.Airport;

/**
 * Picks the list mode from the airport given at construction.
 */
public class AirportPresenter implements AirportContract.Presenter {
    private AirportContract.View view;
    // null: all airports are shown
    // else: the destinations of the given airport are shown
    private Airport departure;

    public AirportPresenter(AirportContract.View view, Airport departure) {
        this.view = view;
        this.departure = departure;
        // Registers itself on the view, which keeps the only reference to it.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        if (departure == null)
            view.showDepartureAirports();
        else
            view.showArrivalAirports(departure);
    }
}
