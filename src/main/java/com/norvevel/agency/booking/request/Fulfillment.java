/*
 * Holds the payments sent under "PaymentDetails"; BookingRequest puts exactly one payment in it.
 */
package com.norvevel.agency.booking.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Fulfillment {

    @SuppressWarnings("unused")
    @SerializedName(value = "PaymentDetails")
    private List<Payment> paymentDetails;

    public void setPaymentDetails(List<Payment> paymentDetails) {

        this.paymentDetails = paymentDetails;
    }
}
