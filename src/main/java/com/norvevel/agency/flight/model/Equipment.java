/*
 * Carries the aircraft equipment type string read from a segment's "AirEquipType" key.
 */
package com.norvevel.agency.flight.model;

import com.google.gson.annotations.SerializedName;

public class Equipment {
    @SerializedName("AirEquipType")
    private String airEquipType;

    public String getAirEquipType() {
        return airEquipType;
    }
}
