/*
 * Holds one traveler's identity document for the booking JSON, with each field under the key given
 * by SerializedName. The fields are set-only. docType is an int code, and expireDate is a
 * preformatted string that stays null unless a caller sets it. BookingRequest sets it only in its
 * passport branch.
 */
package com.norvevel.agency.booking.request;

import com.google.gson.annotations.SerializedName;

public class PassengerDocument {

    @SerializedName(value = "DocID")
    private String docId;

    @SerializedName(value = "DocType")
    private int docType;

    @SerializedName(value = "ExpireDate")
    private String expireDate;

    @SerializedName(value = "DocIssueCountry")
    private String issueCountry;

    @SerializedName(value = "DocHolderNationality")
    private String nationality;

    public void setDocId(String docId) {

        this.docId = docId;
    }

    public void setDocType(int docType) {

        this.docType = docType;
    }

    public void setExpireDate(String expireDate) {

        this.expireDate = expireDate;
    }

    public void setIssueCountry(String issueCountry) {

        this.issueCountry = issueCountry;
    }

    public void setNationality(String nationality) {

        this.nationality = nationality;
    }
}
