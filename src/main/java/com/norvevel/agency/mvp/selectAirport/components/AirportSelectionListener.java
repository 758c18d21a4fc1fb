/*
 * Callback carrying a chosen airport and whether it was picked as a departure.
 */
package com.norvevel.agency.mvp.selectAirport.components;

import com.norvevel.agency.model.airport.Airport;

public interface AirportSelectionListener {
    void onAirportSelected(Airport airport, boolean isDeparture);
}
