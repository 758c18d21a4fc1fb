/*
 * Represents one bookable flight offer: API itinerary and pricing fields plus data the app sets
 * (airports, passengers, date, buyer contact). Gson serializes all of these fields, so the whole
 * object round-trips through fromJson. Display getters read the first segment of the first
 * origin-destination option, and most wrap that lookup in try/catch, returning "", "-", 0 or false
 * on failure. Per-type prices come from scanning the PTC fare breakdowns by code, passenger counts
 * come from each passenger's age at departure, and getTotalPrice multiplies the two.
 */
package com.norvevel.agency.flight.model;

import android.content.Context;

import com.sepehrsystems.agency.skylink.R;
import com.calendar.core.date.DateTime;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.norvevel.agency.data.databaseEntities.Passenger;
import com.norvevel.agency.model.airport.Airport;
import com.norvevel.agency.utils.DateTimeUtils;
import com.norvevel.agency.utils.TextFormatUtils;

import java.util.List;

public class PricedItinerary {

    public AirItinerary getAirItinerary() {
        return airItinerary;
    }


    public AirItineraryPricingInfo getAirItineraryPricingInfo() {
        return airItineraryPricingInfo;
    }


    /**
     * No try/catch here, and none in getAvailableSeats or getAirlineCode. An empty option or
     * segment list throws IndexOutOfBoundsException to the caller, and a missing airline throws
     * NullPointerException.
     */
    public String getAirlineValue() {
        return getAirItinerary().getOriginDestinationOptions().get(0).getFlightSegments().get(0)
                .getMarketingAirline().getValue();
    }

    /**
     * Same scan as getAdultPrice, but each code is lower-cased first, so "ADT", "adt" and "Adt"
     * all match; the first match's amount is returned, otherwise 0.
     */
    public long getAdultPriceIgnoreCase() {
        for (PassengerFareBreakdown breakdown : getAirItineraryPricingInfo().getPtcFareBreakdowns())
            if (breakdown.getPassengerTypeQuantity().getCode().toLowerCase().contentEquals("adt")) {
                return breakdown.getPassengerFare().getTotalFare().getAmount();
            }
        return 0L;
    }


    /**
     * Concatenating with "" turns the int seat count into text, e.g. 9 becomes "9".
     */
    public String getAvailableSeats() {
        return "" + getAirItinerary().getOriginDestinationOptions().get(0).getFlightSegments().get(0).getAvailableSeatQuantity();
    }

    public String getAirlineCode() {
        return getAirItinerary().getOriginDestinationOptions().get(0).getFlightSegments().get(0)
                .getMarketingAirline().getCode();
    }

    /**
     * @return adult price . this is based on code of passengerCode in PTC Fare breakdown. it becomes zero if this
     * does not contain adult fare breakdown
     */
    public long getAdultPrice() {
        // Exact, case-sensitive match on "ADT", with breakdowns checked in list order. The first
        // hit wins and a later duplicate is ignored, while a null breakdown list throws
        // NullPointerException.
        for (PassengerFareBreakdown breakdown : getAirItineraryPricingInfo().getPtcFareBreakdowns())
            if (breakdown.getPassengerTypeQuantity().getCode().contentEquals("ADT")) {
                return breakdown.getPassengerFare().getTotalFare().getAmount();
            }
        return 0L;
    }

    /**
     * @return price given to children. this is based on code of passengerCode in PTC Fare breakdown.
     * it becomes zero if this does not contain child fare breakdown
     */
    public long getChildPrice() {
        for (PassengerFareBreakdown breakdown : getAirItineraryPricingInfo().getPtcFareBreakdowns()) {
            if (breakdown.getPassengerTypeQuantity().getCode().contentEquals("CHD")) {
                return breakdown.getPassengerFare().getTotalFare().getAmount();
            }
        }
        return 0L;
    }

    /**
     * @return price given to an infant. this is based on code of passengerCode in PTC Fare breakdown.
     * it becomes zero if this does not contain infant fare breakdown
     */
    public long getInfantPrice() {
        for (PassengerFareBreakdown breakdown : getAirItineraryPricingInfo().getPtcFareBreakdowns()) {
            if (breakdown.getPassengerTypeQuantity().getCode().contentEquals("INF")) {
                return breakdown.getPassengerFare().getTotalFare().getAmount();
            }
        }
        return 0L;
    }

    /**
     * @return formatted departure time
     */
    public String getDepartureTime() {
        // Any failure yields an empty string rather than an exception, whether a missing list
        // element or a string formatTime cannot parse.
        try {
            return DateTimeUtils.formatTime(getAirItinerary().getOriginDestinationOptions().get(0).getFlightSegments()
                    .get(0).getDepartureDateTime());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * @return formatted arrival time
     */
    public String getArrivalTime() {
        try {
            return DateTimeUtils.formatTime(getAirItinerary().getOriginDestinationOptions().get(0).getFlightSegments()
                    .get(0).getArrivalDateTime());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * @return departure time in milliseconds
     */
    public long getDepartureTimeMillis() {
        // Returns 0 on failure, and the count methods then use that instant as the reference point
        // for passenger ages.
        try {
            return DateTimeUtils.toMillis(getAirItinerary()
                    .getOriginDestinationOptions().get(0).getFlightSegments().get(0).getDepartureDateTime());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * @return duration of a flight
     */
    public String getDuration() {
        try {
            // Departure is passed before arrival; formatDuration gives the result as
            // hours:minutes.
            return DateTimeUtils.formatDuration(getAirItinerary().getOriginDestinationOptions().get(0)
                            .getFlightSegments().get(0).getDepartureDateTime(),
                    getAirItinerary().getOriginDestinationOptions().get(0).getFlightSegments().get(0)
                            .getArrivalDateTime());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Turns getDuration's hours:minutes text into words from string resources, e.g. "2:30" gives
     * "2 <hours> <and> 30 <minutes>", and a zero part is left out. When getDuration returns "",
     * the split yields [""] and parseInt throws, which is caught and returned as "".
     */
    public String formatDuration(Context context) {
        try {
            String duration = "";
            String[] dur = getDuration().split(":");
            if (Integer.parseInt(dur[0]) > 0)
                duration = Integer.parseInt(dur[0]) + " " + TextFormatUtils.getString(context, R.string.hours) + " ";
            if (Integer.parseInt(dur[1]) > 0)
                duration += TextFormatUtils.getString(context, R.string.and) + " " + Integer.parseInt(dur[1]) + " " + TextFormatUtils.getString(context, R.string.minutes);
            return duration;
        } catch (Exception ignored) {
            return "";
        }

    }

    /**
     * Maps the first segment's cabin type to a localized label, but only for exactly "Economy" and
     * "Business"; any other value passes through unchanged. A null type makes the switch throw
     * NullPointerException, and the catch returns "-".
     */
    public String getCabinTypeLabel(Context context) {
        try {
            String type = getAirItinerary().getOriginDestinationOptions().get(0).getFlightSegments().get(0)
                    .getCabinType();
            switch (type) {
                case "Economy":
                    return context.getResources().getString(R.string.economy);
                case "Business":
                    return context.getResources().getString(R.string.business);
                default:
                    return type;
            }
        } catch (Exception e) {
            return "-";
        }
    }

    /**
     * @return equipment model
     */
    public String getEquipmentType() {
        try {
            return getAirItinerary().getOriginDestinationOptions().get(0).getFlightSegments().get(0).getEquipment().getAirEquipType();
        } catch (Exception e) {
            return "-";
        }
    }

    /**
     * Returns null instead of throwing when the JSON cannot be parsed, so callers must check the
     * result.
     */
    public static PricedItinerary fromJson(String json) {
        try {
            return new Gson().fromJson(json, PricedItinerary.class);
        } catch (Exception e) {
            return null;
        }
    }

    public void setPassengers(List<Passenger> passengers) {
        this.passengers = passengers;
    }

    public List<Passenger> getPassengers() {
        return passengers;
    }

    public Airport getArrivalAirport() {
        return arrivalAirport;
    }

    public void setArrivalAirport(Airport arrivalAirport) {
        this.arrivalAirport = arrivalAirport;
    }

    public Airport getDepartureAirport() {
        return departureAirport;
    }

    public void setDepartureAirport(Airport departureAirport) {
        this.departureAirport = departureAirport;
    }

    public void setDate(long date) {
        this.date = date;
    }

    /**
     * These lower-case keys hold app-set booking data; because Gson writes them alongside the API
     * fields, a toJson/fromJson round trip keeps passengers, airports, date and buyer contact.
     */
    @SerializedName("arrivalAirport")
    private Airport arrivalAirport;

    @SerializedName("departureAirport")
    private Airport departureAirport;

    @SerializedName("passengers")
    private List<Passenger> passengers;

    /**
     * Wraps the stored date in milliseconds, which is 0 unless setDate or the JSON supplied it.
     */
    public DateTime getDateTime() {
        return new DateTime(date);
    }

    @SerializedName("date")
    private long date;

    @SerializedName("AirItinerary")
    private AirItinerary airItinerary;

    @SerializedName("AirItineraryPricingInfo")
    private AirItineraryPricingInfo airItineraryPricingInfo;


    /**
     * -1 means unknown; each count method returns any value of 0 or more stored here directly
     * instead of recounting.
     */
    private int adultCount = -1;
    private int childCount = -1;
    private int infantCount = -1;

    /**
     * Counts passengers whom Passenger.typeForAge classes as Adult, using each one's age in whole
     * years at the first segment's departure rather than today. A null or empty list gives 0.
     */
    public int countAdults() {
        if (adultCount > -1) return adultCount;
        int count = 0;
        if (passengers == null || passengers.size() == 0) return count;
        for (Passenger passenger : passengers) {
            int age = DateTime.Utils.yearsBetween(new DateTime(getDepartureTimeMillis()), passenger.birthDayDate());
            if (Passenger.typeForAge(age) == Passenger.PassengerType.Adult) {
                ++count;
            }
        }
        return count;
    }

    /**
     * Same method as countAdults, counting the Child type.
     */
    public int countChildren() {
        if (childCount > -1) return childCount;
        int count = 0;
        if (passengers == null || passengers.size() == 0) return count;
        for (Passenger passenger : passengers) {
            int age = DateTime.Utils.yearsBetween(new DateTime(getDepartureTimeMillis()), passenger.birthDayDate());
            if (Passenger.typeForAge(age) == Passenger.PassengerType.Child) {
                ++count;
            }
        }
        return count;
    }

    /**
     * Same method as countAdults, counting the Infant type.
     */
    public int countInfants() {
        if (infantCount > -1) return infantCount;
        int count = 0;
        if (passengers == null || passengers.size() == 0) return count;
        for (Passenger passenger : passengers) {
            int age = DateTime.Utils.yearsBetween(new DateTime(getDepartureTimeMillis()), passenger.birthDayDate());
            if (Passenger.typeForAge(age) == Passenger.PassengerType.Infant) {
                ++count;
            }
        }
        return count;
    }

    /**
     * Sums count times price for each type, e.g. 2 adults at 1000, 1 child at 750 and no infants
     * give 2000 + 750 = 2750. A type whose breakdown is missing adds 0 because its price lookup
     * returns 0, and each count method runs twice per call, recounting the list.
     */
    public long getTotalPrice() {
        long total = 0;
        if (countAdults() > 0) {
            total += countAdults() * getAdultPrice();
        }
        if (countChildren() > 0) {
            total += countChildren() * getChildPrice();
        }
        if (countInfants() > 0) {
            total += countInfants() * getInfantPrice();
        }
        return total;
    }

    public void setBuyerPhoneNumber(String buyerPhoneNumber) {
        this.buyerPhoneNumber = buyerPhoneNumber;
    }

    public void setBuyerEmailAddress(String buyerEmailAddress) {
        this.buyerEmailAddress = buyerEmailAddress;
    }

    public String getBuyerEmailAddress() {
        return buyerEmailAddress;
    }

    public String getBuyerPhoneNumber() {
        return buyerPhoneNumber;
    }

    /**
     * Gson maps this field to the JSON key "buerPhoneNumber", so fromJson reads the number only
     * under that exact key.
     */
    @SerializedName("buerPhoneNumber")
    private String buyerPhoneNumber;

    @SerializedName("buyerEmailAddress")
    private String buyerEmailAddress;

    /**
     * @return flight number of the first segment
     */
    public String getFlightNumber() {
        // Returns "" when the itinerary, option or segment is missing.
        try {
            return getAirItinerary().getOriginDestinationOptions().get(0).getFlightSegments().get(0).getFlightNumber();
        } catch (Exception e) {
            return "";
        }
    }

    public boolean isBusinessClass() {
        // Case-insensitive test for "business". A null cabin type or missing segment is printed as
        // a stack trace and reported as false.
        try {
            return getAirItinerary().getOriginDestinationOptions().get(0).getFlightSegments().get(0)
                    .getCabinType().toLowerCase().contentEquals("business");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * True only when pricing info, fare info and rule list all exist and the list holds at least
     * one rule. A null pricing info throws inside the try and gives false.
     */
    private boolean hasFareInfo() {
        try {
            return !(getAirItineraryPricingInfo().getFareInfo() == null ||
                    getAirItineraryPricingInfo().getFareInfo().getRuleInfo() == null) &&
                    getAirItineraryPricingInfo().getFareInfo().getRuleInfo().size() != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reports one-way unless a rule of type ReturningEqual or ReturningNotEqual is present; no
     * fare info at all also counts as one-way.
     */
    public boolean isOneWay() {
        if (!hasFareInfo()) return true;
        return !hasReturningEqualRule() && !hasReturningNotEqualRule();
    }

    /**
     * The hasFareInfo guard keeps the loop off a null or empty rule list. Matching is
     * case-insensitive, and a rule with a null type still throws NullPointerException.
     */
    private boolean hasReturningNotEqualRule() {
        if (!hasFareInfo()) return false;
        for (FareRule rule : getAirItineraryPricingInfo().getFareInfo().getRuleInfo())
            if (rule.getRuleType().toLowerCase().contentEquals("ReturningNotEqual".toLowerCase()))
                return true;
        return false;
    }

    /**
     * Same check as hasReturningNotEqualRule, for the ReturningEqual type.
     */
    private boolean hasReturningEqualRule() {
        if (!hasFareInfo()) return false;
        for (FareRule rule : getAirItineraryPricingInfo().getFareInfo().getRuleInfo())
            if (rule.getRuleType().toLowerCase().contentEquals("ReturningEqual".toLowerCase()))
                return true;
        return false;
    }

}
