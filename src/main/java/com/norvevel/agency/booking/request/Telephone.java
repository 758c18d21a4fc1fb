/*
 * Wraps the phone number that is attached to each TravelerInfo in a request.
 */
package com.norvevel.agency.booking.request;

import com.google.gson.annotations.SerializedName;

public class Telephone {

    @SerializedName(value = "PhoneNumber")
    private String phoneNumber;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
