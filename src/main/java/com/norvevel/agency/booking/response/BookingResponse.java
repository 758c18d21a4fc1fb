/*
 * The top-level booking reply parsed by Gson, holding a list of error texts and the reservation.
 * Either one stays null when its key is missing from the JSON.
 */
package com.norvevel.agency.booking.response;

import com.google.gson.annotations.SerializedName;
import com.norvevel.agency.model.TextInfo;

import java.util.List;

@SuppressWarnings("unused")
public class BookingResponse {

    @SerializedName(value = "Errors")
    private List<TextInfo> errors;

    @SerializedName(value = "AirReservation")
    private AirReservation airReservation;

    public List<TextInfo> getErrors() {
        return errors;
    }

    public AirReservation getAirReservation() {
        return airReservation;
    }
}
