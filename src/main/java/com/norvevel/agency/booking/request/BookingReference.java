/*
 * Holds a booking ID that Gson fills from the "ID" key; it has a getter only.
 */
package com.norvevel.agency.booking.request;

import com.google.gson.annotations.SerializedName;

public class BookingReference {

    @SuppressWarnings("unused")
    @SerializedName(value = "ID")
    private String id;

    public String getId() {

        return id;
    }
}
