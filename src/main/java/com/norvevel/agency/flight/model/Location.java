/*
 * Airport code and terminal for one end of a segment; values come from JSON or the two-argument
 * constructor, and the class has no accessors.
 */
package com.norvevel.agency.flight.model;

import com.google.gson.annotations.SerializedName;

public class Location {

    public Location(String locationCode, String terminal) {
        this.locationCode = locationCode;
        this.terminal = terminal;
    }

    @SerializedName("LocationCode")
    private String locationCode;

    @SerializedName("Terminal")
    private String terminal;

}
