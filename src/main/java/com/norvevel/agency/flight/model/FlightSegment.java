/*
 * Describes one flight leg as parsed from JSON: airports, raw time strings, flight number, fare
 * basis, cabin, seat count and marketing airline. PricedItinerary reads just the first segment of
 * the first option, passes its time strings to DateTimeUtils for formatting, and maps its cabin
 * type to a label. Setters cover the airports, times, flight number and fare basis, so a segment
 * can also be filled in by hand rather than only through Gson.
 */
package com.norvevel.agency.flight.model;

import com.google.gson.annotations.SerializedName;

public class FlightSegment {

    @SerializedName("DepartureAirport")
    Location departureAirport;

    @SerializedName("ArrivalAirport")
    Location arrivalAirport;

    @SerializedName("Equipment")
    Equipment equipment;

    @SerializedName("MarketingAirline")
    MarketingAirline marketingAirline;

    /**
     * Times stay unparsed strings; a malformed value only shows up when PricedItinerary formats
     * it, where the failure is caught and replaced by an empty string or 0.
     */
    @SerializedName("ArrivalDateTime")
    String arrivalDateTime;

    @SerializedName("DepartureDateTime")
    String departureDateTime;

    @SerializedName("FlightNumber")
    String flightNumber;

    @SerializedName("FareBasisCode")
    String fareBasisCode;

    /**
     * Primitive int, so a segment whose JSON omits this key reports 0 seats.
     */
    @SerializedName("AvailableSeatQuantity")
    int availableSeatQuantity;

    @SerializedName("CabinType")
    String cabinType;

    public Equipment getEquipment() {
        return equipment;
    }

    public MarketingAirline getMarketingAirline() {
        return marketingAirline;
    }

    public String getArrivalDateTime() {
        return arrivalDateTime;
    }

    public String getDepartureDateTime() {
        return departureDateTime;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getFareBasisCode() {
        return fareBasisCode;
    }

    public int getAvailableSeatQuantity() {
        return availableSeatQuantity;
    }

    public void setDepartureAirport(Location departureAirport) {
        this.departureAirport = departureAirport;
    }

    public void setArrivalAirport(Location arrivalAirport) {
        this.arrivalAirport = arrivalAirport;
    }

    public void setArrivalDateTime(String arrivalDateTime) {
        this.arrivalDateTime = arrivalDateTime;
    }

    public void setDepartureDateTime(String departureDateTime) {
        this.departureDateTime = departureDateTime;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public void setFareBasisCode(String fareBasisCode) {
        this.fareBasisCode = fareBasisCode;
    }

    public String getCabinType() {
        return cabinType;
    }
}
