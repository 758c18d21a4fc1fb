/*
 * Pairs a passenger type with that type's fare. The code on the type, such as "ADT", "CHD" or
 * "INF", selects the breakdown, and PricedItinerary returns its TotalFare amount as the per-person
 * price.
 */
package com.norvevel.agency.flight.model;

import com.google.gson.annotations.SerializedName;
import com.norvevel.agency.model.request.PassengerType;

public class PassengerFareBreakdown {

    @SerializedName("PassengerTypeQuantity")
    private PassengerType passengerTypeQuantity;


    @SerializedName("PassengerFare")
    private TotalFare passengerFare;

    public PassengerType getPassengerTypeQuantity() {
        return passengerTypeQuantity;
    }

    public TotalFare getPassengerFare() {
        return passengerFare;
    }
}
