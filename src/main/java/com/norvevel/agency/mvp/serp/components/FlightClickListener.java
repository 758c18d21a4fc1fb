/*
 * Callback for a tapped flight row, with its adapter position.
 */
package com.norvevel.agency.mvp.serp.components;

import com.norvevel.agency.flight.model.PricedItinerary;

public interface FlightClickListener {

    public void onFlightClick(PricedItinerary item, int pos);

}
