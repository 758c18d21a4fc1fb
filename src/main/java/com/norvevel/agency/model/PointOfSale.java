package com.norvevel.agency.model;

import com.google.gson.annotations.SerializedName;

/**
 * Who sends a request; sent under the POS key.
 */
public class PointOfSale {
    @SerializedName(value = "RequestorID")
    private String requestorId;

    public PointOfSale(String requestorId) {
        this.requestorId = requestorId;
    }
}
