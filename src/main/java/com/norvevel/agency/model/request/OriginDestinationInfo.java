/*
 * Carrier for the route codes and departure day that AirAvailRequest nests under
 * OriginDestinationInformation. It has no getters, so only Gson reads the fields.
 */
package com.norvevel.agency.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * Where from, where to and on which day (yyyy-MM-dd) a flight is searched.
 */
public class OriginDestinationInfo {
    @SerializedName(value = "OriginLocationCode")
    private String originLocationCode;
    @SerializedName(value = "DestinationLocationCode")
    private String destinationLocationCode;
    @SerializedName(value = "DepartureDate")
    private String departureDate;

    /**
     * Values are stored unchecked. A day taken from TravelDate.getDate() already has the expected
     * form.
     */
    public OriginDestinationInfo(String originLocationCode, String destinationLocationCode, String departureDate) {
        this.originLocationCode = originLocationCode;
        this.destinationLocationCode = destinationLocationCode;
        this.departureDate = departureDate;
    }
}
