/*
 * Builds the booking request body that Gson serializes from one chosen PricedItinerary. The
 * constructor fills its parts in a fixed order: the point of sale from ApiFactory, then a
 * one-segment itinerary, then one TravelerInfo per passenger, then a single payment of the total
 * price in IRR. Each traveler gets either a passport document or a national ID document, depending
 * on the route's airports and the passenger's nationality. The booking reference and the price
 * info are set to null.
 */
package com.norvevel.agency.booking.request;

import com.calendar.core.date.DateTime;
import com.google.gson.annotations.SerializedName;
import com.norvevel.agency.SepehrApp;
import com.norvevel.agency.data.databaseEntities.Passenger;
import com.norvevel.agency.model.PointOfSale;
import com.norvevel.agency.model.airport.Airport;
import com.norvevel.agency.flight.model.AirItinerary;
import com.norvevel.agency.flight.model.FlightSegment;
import com.norvevel.agency.flight.model.Location;
import com.norvevel.agency.flight.model.OriginDestinationOption;
import com.norvevel.agency.flight.model.PricedItinerary;
import com.norvevel.agency.webServices.ApiFactory;
import com.sepehrsystems.agency.skylink.R;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("FieldCanBeLocal")
public class BookingRequest {

    @SerializedName(value = "POS")
    private PointOfSale pointOfSale;

    /**
     * Null after construction; a Gson instance that does not serialize nulls leaves this key out
     * of the JSON.
     */
    @SerializedName(value = "BookingReferenceID")
    private BookingReference bookingReference;

    @SerializedName(value = "PriceInfo")
    private PriceInfo priceInfo;

    @SerializedName(value = "TravelerInfo")
    private List<TravelerInfo> travelerInfos;

    @SerializedName(value = "AirItinerary")
    private AirItinerary airItinerary;

    @SerializedName(value = "Fulfillment")
    private Fulfillment fulfillment;

    /**
     * Each builder reads only the itinerary and writes its own field. The passenger list and the
     * first flight segment must exist, or construction throws.
     */
    public BookingRequest(final PricedItinerary selectedItinerary) {
        pointOfSale = ApiFactory.getPointOfSale();
        buildItinerary(selectedItinerary);
        resetBookingReference(selectedItinerary);
        resetPriceInfo(selectedItinerary);
        buildTravelers(selectedItinerary);
        buildFulfillment(selectedItinerary);
    }

    /**
     * Copies only segment 0 of option 0. The two airport codes come from the PricedItinerary's own
     * getters, while the times, flight number and fare basis come from that first segment. For an
     * itinerary with several segments, only the first segment's times and number are sent. An
     * empty option or segment list throws IndexOutOfBoundsException.
     */
    private void buildItinerary(final PricedItinerary selectedFlight) {
        airItinerary = new AirItinerary();


        OriginDestinationOption originDestinationOption = new OriginDestinationOption();
        FlightSegment flightSegment = new FlightSegment();

        Location departure = new Location(selectedFlight.getDepartureAirport().getIataCode(),
                null);
        Location arrival = new Location(selectedFlight.getArrivalAirport().getIataCode(), null);

        flightSegment.setArrivalAirport(arrival);
        flightSegment.setDepartureAirport(departure);

        flightSegment.setDepartureDateTime(selectedFlight.getAirItinerary()
                .getOriginDestinationOptions().get(0)
                .getFlightSegments().get(0)
                .getDepartureDateTime());

        flightSegment.setArrivalDateTime(selectedFlight.getAirItinerary()
                .getOriginDestinationOptions().get(0)
                .getFlightSegments().get(0)
                .getArrivalDateTime());

        flightSegment.setFlightNumber(selectedFlight.getAirItinerary()
                .getOriginDestinationOptions().get(0)
                .getFlightSegments().get(0)
                .getFlightNumber());

        flightSegment.setFareBasisCode(selectedFlight.getAirItinerary()
                .getOriginDestinationOptions().get(0)
                .getFlightSegments().get(0)
                .getFareBasisCode());

        List<FlightSegment> segments = new ArrayList<>();
        segments.add(flightSegment);
        originDestinationOption.setFlightSegments(segments);

        List<OriginDestinationOption> options = new ArrayList<>();
        options.add(originDestinationOption);
        airItinerary.setOriginDestinationOptions(options);
    }

    /**
     * The parameter is ignored; this only clears the field.
     */
    private void resetBookingReference(final PricedItinerary selectedFlight) {
        bookingReference = null;
    }

    /**
     * The parameter is ignored; this only sets the price info to null.
     */
    private void resetPriceInfo(final PricedItinerary selectedFlight) {
        priceInfo = null;
    }

    private void buildTravelers(final PricedItinerary selectedFlight) {

        // A new list on each call; it has one entry per passenger, in the passenger list's order.
        travelerInfos = new ArrayList<>();

        for (Passenger passenger : selectedFlight.getPassengers()) {

            TravelerInfo travelerInfo = new TravelerInfo();

            PersonName personName = new PersonName();
            personName.setSurname(passenger.getLastName());
            personName.setGivenName(passenger.getFirstName());

            travelerInfo.setPersonName(personName);

            PassengerDocument passengerDocument = new PassengerDocument();
            passengerDocument.setNationality(passenger.getNationality());
            passengerDocument.setIssueCountry(passenger.getPassportRegistrant());

            // Iranian passengers on routes without passport airports use their national ID
            if (isPassportNeeded(selectedFlight.getArrivalAirport()) ||
                    isPassportNeeded(selectedFlight.getDepartureAirport()) ||
                    !passenger.getNationality().toLowerCase().contentEquals("ir")) {

                // The OR short-circuits, so getNationality() is read only when neither airport is
                // listed; it must then be non-null. For example, nationality "IR" on a route where
                // neither airport is listed lowercases to "ir" and takes the else branch. This
                // branch sets doc type 2, and the expiry date is a Gregorian date joined with "-".
                passengerDocument.setDocId(passenger.getPassportNumber());
                passengerDocument.setExpireDate(
                        new DateTime(passenger.getPassportExpireDate()).toCalendar("GRE").getFormattedDate("-"));
                passengerDocument.setDocType(2);
            } else {
                // The ID branch sets doc type 5 and leaves expireDate null.
                passengerDocument.setDocId(passenger.getIdCode());
                passengerDocument.setDocType(5);
            }

            travelerInfo.setDocument(passengerDocument);


            // The buyer's phone number and email go on every traveler, not per passenger.
            Telephone telephone = new Telephone();
            telephone.setPhoneNumber(selectedFlight.getBuyerPhoneNumber());

            Email email = new Email();
            email.setValue(selectedFlight.getBuyerEmailAddress());

            travelerInfo.setTelephone(telephone);
            travelerInfo.setEmail(email);

            travelerInfo.setBirthDate(
                    passenger.birthDayDate().toCalendar("GRE").getFormattedDate("-"));

            // Age is counted in whole years up to the departure time, not up to today. typeForAge
            // turns that count into the type.
            Passenger.PassengerType type = Passenger.typeForAge(
                    DateTime.Utils.yearsBetween(new DateTime(selectedFlight.getDepartureTimeMillis()),
                            passenger.birthDayDate()));

            switch (type) {
                case Adult:
                    travelerInfo.setPassengerTypeCode("ADT");
                    break;
                case Child:
                    travelerInfo.setPassengerTypeCode("CHD");
                    break;
                case Infant:
                    travelerInfo.setPassengerTypeCode("INF");
                    break;
                // A type with no case leaves passengerTypeCode null.
                default:
                    break;
            }

            travelerInfo.setGender(0);
            travelerInfos.add(travelerInfo);
        }
    }

    /**
     * Builds a single payment whose amount is the itinerary's total price, with the currency fixed
     * to "IRR".
     */
    private void buildFulfillment(final PricedItinerary selectedFlight) {

        fulfillment = new Fulfillment();
        List<Payment> payments = new ArrayList<>();
        Payment payment = new Payment();

        Amount amount = new Amount();
        amount.setAmount(selectedFlight.getTotalPrice());
        amount.setCurrencyCode("IRR");

        payment.setPaymentAmount(amount);

        payments.add(payment);

        fulfillment.setPaymentDetails(payments);
    }

    private boolean isPassportNeeded(Airport airport) {
        // Reads the string array from app resources through the SepehrApp instance on every call;
        // the method runs twice per passenger.
        String[] airports = SepehrApp.getInstance().getResources().getStringArray(R.array.passport_needed_airports);

        for (String s : airports) {
            // Lowercasing both sides makes the match case-insensitive, so "ika" matches an entry
            // "IKA". The airport and its IATA code must be non-null.
            if (s.toLowerCase().contentEquals(airport.getIataCode().toLowerCase())) {
                return true;
            }
        }
        return false;
    }
}
