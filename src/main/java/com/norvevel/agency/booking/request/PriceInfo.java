/*
 * A type with no fields; BookingRequest leaves its PriceInfo field null.
 */
package com.norvevel.agency.booking.request;

public class PriceInfo {
}
