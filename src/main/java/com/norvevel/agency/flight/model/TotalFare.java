/*
 * Wraps the Amount object found under "TotalFare" in a passenger fare.
 */
package com.norvevel.agency.flight.model;

import com.google.gson.annotations.SerializedName;

public class TotalFare {
    @SerializedName("TotalFare")
    private Amount totalFare;

    public Amount getTotalFare() {
        return totalFare;
    }
}
