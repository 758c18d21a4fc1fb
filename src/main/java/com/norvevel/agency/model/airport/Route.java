package com.norvevel.agency.model.airport;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An origin airport with the airports it flies to.
 */
public class Route {
    @SerializedName(value = "Origin")
    private Airport origin;
    @SerializedName(value = "Destinations")
    private List<Airport> destinations;

    public Airport getOrigin() {
        return origin;
    }

    public List<Airport> getDestinations() {
        return destinations;
    }
}
