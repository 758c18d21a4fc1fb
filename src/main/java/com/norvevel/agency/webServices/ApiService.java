/*
 * Retrofit interface in which each method describes one HTTP call, with Gson turning bodies and
 * replies into the model types. The GET calls pass their inputs as query parameters, while the
 * flight search and booking POST their request objects as JSON bodies. Every call also sends lang
 * as a query parameter.
 */
package com.norvevel.agency.webServices;

import com.norvevel.agency.booking.request.BookingRequest;
import com.norvevel.agency.booking.response.BookingResponse;
import com.norvevel.agency.cancellation.CancellationStatus;
import com.norvevel.agency.flight.model.ItineraryList;
import com.norvevel.agency.model.DatePrice;
import com.norvevel.agency.model.airport.Route;
import com.norvevel.agency.model.country.Country;
import com.norvevel.agency.model.payment.PaymentGateway;
import com.norvevel.agency.model.request.AirAvailRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The web service's calls, relative to the base URL. lang is the saved locale ("fa", "en").
 */
public interface ApiService {

    /**
     * The reply is a list of routes, each an origin airport with its destinations.
     */
    @GET("Flight/Airports")
    Call<List<Route>> getAirports(@Query("lang") String lang);

    @GET("Common/Countries")
    Call<List<Country>> getCountries(@Query("lang") String lang);

    /**
     * The gateways arrive with relative image paths, and PaymentGateway adds the base URL on each
     * read.
     */
    @GET("Payment/Gateways")
    Call<List<PaymentGateway>> getPaymentGateways(@Query("lang") String lang);

    /**
     * month is 1-12.
     */
    @GET("Flight/CheapestPriceInMonth")
    Call<List<DatePrice>> getCheapestPriceInMonth(@Query("from") String from, @Query("to") String to,
                                                  @Query("year") int year, @Query("month") int month,
                                                  @Query("lang") String lang);

    /**
     * The AirAvailRequest is serialized with its SerializedName keys, so the passenger list goes
     * out as PassengerTypeQuantity.
     */
    @POST("Flight/Availability")
    Call<ItineraryList> getAvailableFlights(@Body AirAvailRequest request, @Query("lang") String lang);

    @POST("Flight/Booking/Book")
    Call<BookingResponse> bookFlight(@Body BookingRequest request, @Query("lang") String lang);

    /**
     * Looks a booking up by its PNR, the same code that IntentUtils.startPayment hands to the
     * payment page.
     */
    @GET("Payment/Status")
    Call<CancellationStatus> getStatusOfPayment(@Query("pnr") String pnr, @Query("lang") String lang);
}
