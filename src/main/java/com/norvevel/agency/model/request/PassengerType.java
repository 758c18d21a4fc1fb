package com.norvevel.agency.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * A passenger type code (ADT, CHD, INF) with how many travel of that type.
 */
public class PassengerType {
    @SerializedName(value = "Code")
    private String code;
    @SerializedName(value = "Quantity")
    private int quantity;

    public PassengerType(String code, int quantity) {
        this.code = code;
        this.quantity = quantity;
    }

    public String getCode() {
        return code;
    }
}
