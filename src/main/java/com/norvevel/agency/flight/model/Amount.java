/*
 * Wraps one whole-number "Amount" value, which stays 0 when the key is absent.
 */
package com.norvevel.agency.flight.model;

import com.google.gson.annotations.SerializedName;

public class Amount {

    @SerializedName("Amount")
    private long amount;

    public long getAmount() {
        return amount;
    }

}
