/*
 * One origin-to-destination route made of ordered flight segments from the "FlightSegment" key;
 * PricedItinerary reads index 0 of this list.
 */
package com.norvevel.agency.flight.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OriginDestinationOption {
    public List<FlightSegment> getFlightSegments() {
        return flightSegments;
    }

    public void setFlightSegments(List<FlightSegment> flightSegments) {
        this.flightSegments = flightSegments;
    }

    @SerializedName("FlightSegment")
    private List<FlightSegment> flightSegments;
}
