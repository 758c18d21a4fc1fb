/*
 * Holds a traveler's given name and surname; BookingRequest fills them from the passenger's first
 * and last name.
 */
package com.norvevel.agency.booking.request;

import com.google.gson.annotations.SerializedName;

public class PersonName {

    @SerializedName(value = "GivenName")
    private String givenName;

    @SerializedName(value = "Surname")
    private String surname;

    public void setGivenName(String givenName) {

        this.givenName = givenName;
    }

    public void setSurname(String surname) {

        this.surname = surname;
    }

}
