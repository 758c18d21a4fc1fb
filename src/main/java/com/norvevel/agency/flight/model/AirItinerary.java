/*
 * Holds the itinerary's origin-destination options, read by Gson from the
 * "OriginDestinationOptions" key; PricedItinerary reads the first option for its flight details.
 */
package com.norvevel.agency.flight.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AirItinerary {

    public List<OriginDestinationOption> getOriginDestinationOptions() {
        return originDestinationOptions;
    }

    public void setOriginDestinationOptions(List<OriginDestinationOption> originDestinationOptions) {
        this.originDestinationOptions = originDestinationOptions;
    }

    @SerializedName("OriginDestinationOptions")
    private List<OriginDestinationOption> originDestinationOptions;
}
