/*
 * Holds a sum of money for a request: a long amount and a currency code, each written under its
 * own JSON key.
 */
package com.norvevel.agency.booking.request;

import com.google.gson.annotations.SerializedName;

public class Amount {


    @SerializedName(value = "Amount")
    private long amount;

    @SerializedName(value = "CurrencyCode")
    private String currencyCode;

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

}
