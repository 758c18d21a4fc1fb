/*
 * Part of a booking response filled by Gson. It reuses the request-side BookingReference type to
 * expose the ID of the reserved booking.
 */
package com.norvevel.agency.booking.response;

import com.google.gson.annotations.SerializedName;
import com.norvevel.agency.booking.request.BookingReference;

public class AirReservation {

    @SuppressWarnings("unused")
    @SerializedName(value = "BookingReferenceID")
    private BookingReference bookingReference;

    public BookingReference getBookingReference() {

        return bookingReference;
    }
}
