package com.norvevel.agency.model;

import com.calendar.core.date.DateTime;
import com.google.gson.annotations.SerializedName;

/**
 * The cheapest adult fare on one day. Date is the Gregorian date as yyyy-MM-dd.
 */
public class DatePrice {
    @SerializedName(value = "Date")
    private String date;
    @SerializedName(value = "CheapestPrice")
    private long cheapestPrice;

    public DateTime getAirDate() {
        String[] parts = date.split("-");
        return DateTime.fromGregorian(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1,
                Integer.parseInt(parts[2]));
    }

    public long getCheapestPrice() {
        return cheapestPrice;
    }
}
