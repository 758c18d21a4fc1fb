package com.norvevel.agency.model;

import com.calendar.core.date.DateTime;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * The chosen flight date. Only its millis are stored, so it passes through Gson as JSON.
 */
public class TravelDate {
    @SerializedName(value = "Date")
    private long date;

    public TravelDate(DateTime dateTime) {
        this.date = dateTime.toLocalCalendar().getTimeInMillis();
    }

    public static TravelDate fromJson(String json) {
        return new Gson().fromJson(json, TravelDate.class);
    }

    public DateTime toAirDate() {
        return new DateTime(date);
    }

    /**
     * The Gregorian date as yyyy-MM-dd, as the flight search request sends it.
     */
    public String getDate() {
        return toAirDate().toCalendar("GRE").getFormattedDate("-");
    }
}
