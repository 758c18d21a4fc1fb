/*
 * Groups per-passenger-type fare breakdowns with fare rule info; PricedItinerary scans the
 * breakdowns for prices and the rules to tell one-way from return offers.
 */
package com.norvevel.agency.flight.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AirItineraryPricingInfo {
    public List<PassengerFareBreakdown> getPtcFareBreakdowns() {
        return ptcFareBreakdowns;
    }

    @SerializedName("PTC_FareBreakdowns")
    private List<PassengerFareBreakdown> ptcFareBreakdowns;

    public FareInfo getFareInfo() {
        return fareInfo;
    }

    @SerializedName("FareInfo")
    private FareInfo fareInfo;
}
