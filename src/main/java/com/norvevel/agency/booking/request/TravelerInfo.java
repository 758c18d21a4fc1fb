/*
 * Holds one passenger's entry in the booking JSON: name, contact details, document, gender, birth
 * date and type code, each under its SerializedName key. Values go in only through setters, and
 * the caller must format the dates as strings beforehand. Fields that are never set stay null, or
 * 0 for gender.
 */
package com.norvevel.agency.booking.request;

import com.google.gson.annotations.SerializedName;

public class TravelerInfo {

    @SerializedName(value = "PersonName")
    private PersonName personName;

    @SerializedName(value = "Telephone")
    private Telephone telephone;

    @SerializedName(value = "Email")
    private Email email;

    @SerializedName(value = "Document")
    private PassengerDocument document;

    @SerializedName(value = "Gender")
    private int gender;

    @SerializedName(value = "BirthDate")
    private String birthDate;

    @SerializedName(value = "PassengerTypeCode")
    private String passengerTypeCode;

    public void setPersonName(PersonName personName) {

        this.personName = personName;
    }

    public void setTelephone(Telephone telephone) {

        this.telephone = telephone;
    }

    public void setEmail(Email email) {

        this.email = email;
    }

    public void setDocument(PassengerDocument document) {

        this.document = document;
    }

    public void setGender(int gender) {

        this.gender = gender;
    }

    public void setBirthDate(String birthDate) {

        this.birthDate = birthDate;
    }

    public void setPassengerTypeCode(String passengerTypeCode) {

        this.passengerTypeCode = passengerTypeCode;
    }
}
