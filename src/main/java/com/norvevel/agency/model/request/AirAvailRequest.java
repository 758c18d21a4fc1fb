/*
 * Builds the flight search body that Gson serializes under the web service's key names. It holds
 * the requester, the route and day, and a passenger list that the constructor fills from
 * TravelerInfo.
 */
package com.norvevel.agency.model.request;

import com.google.gson.annotations.SerializedName;
import com.norvevel.agency.model.PointOfSale;
import com.norvevel.agency.model.TravelerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Request body of the flight search: the route and day, and how many travel of each passenger type.
 */
public class AirAvailRequest {
    @SerializedName(value = "POS")
    private PointOfSale pointOfSale;
    @SerializedName(value = "OriginDestinationInformation")
    private OriginDestinationInfo originDestinationInfo;
    /**
     * Always holds exactly three entries in ADT, CHD, INF order, and a type is still sent when its
     * count is zero.
     */
    @SerializedName(value = "PassengerTypeQuantity")
    private List<PassengerType> passengerTypes = new ArrayList<>();

    /**
     * passengers must be non-null. For example, 2 adults, 1 child and 0 infants give ADT 2, CHD 1,
     * INF 0.
     */
    public AirAvailRequest(PointOfSale pointOfSale, OriginDestinationInfo originDestinationInfo, TravelerInfo passengers) {
        this.pointOfSale = pointOfSale;
        this.originDestinationInfo = originDestinationInfo;
        passengerTypes.add(new PassengerType("ADT", passengers.getAdults()));
        passengerTypes.add(new PassengerType("CHD", passengers.getChildren()));
        passengerTypes.add(new PassengerType("INF", passengers.getInfants()));
    }
}
