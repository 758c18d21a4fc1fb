/*
 * Top-level search result that holds the list of priced itineraries under the "PricedItineraries"
 * key.
 */
package com.norvevel.agency.flight.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItineraryList {
    public List<PricedItinerary> getPricedItineraries() {
        return pricedItineraries;
    }

    @SerializedName("PricedItineraries")
    private List<PricedItinerary> pricedItineraries;
}
