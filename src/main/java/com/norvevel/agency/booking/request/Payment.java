/*
 * Wraps one Amount under "PaymentAmount"; a Fulfillment holds a list of these.
 */
package com.norvevel.agency.booking.request;

import com.google.gson.annotations.SerializedName;

public class Payment {

    @SerializedName(value = "PaymentAmount")
    private Amount paymentAmount;

    public void setPaymentAmount(Amount paymentAmount) {
        this.paymentAmount = paymentAmount;
    }
}
