/*
 * Airline marketing a segment: PricedItinerary.getAirlineCode returns "Code" and getAirlineValue
 * returns "Value".
 */
package com.norvevel.agency.flight.model;

import com.google.gson.annotations.SerializedName;

public class MarketingAirline {
    @SerializedName("Value")
    private String value;

    @SerializedName("Code")
    private String code;

    public String getValue() {
        return value;
    }

    public String getCode() {
        return code;
    }
}
