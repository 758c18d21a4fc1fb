/*
 * Searches one-way flights for a route and date and gives them to the view in the chosen order.
 * loadFlights clears the view, shows the date, checks the network, shows loading and sends an
 * AirAvailRequest through Retrofit. On success it tags each returned itinerary with the searched
 * airports, keeps the one-way ones in flights and calls sortFlights. sortFlights sorts that list
 * in place and passes it to showFlights. flights is shared between a load and every later
 * sortFlights call, so a sort before any successful load shows the not-found message.
 */
package com.norvevel.agency.mvp.serp;

import com.norvevel.agency.SepehrApp;
import com.norvevel.agency.model.TravelDate;
import com.norvevel.agency.model.TravelerInfo;
import com.norvevel.agency.model.airport.Airport;
import com.norvevel.agency.flight.model.ItineraryList;
import com.norvevel.agency.flight.model.PricedItinerary;
import com.norvevel.agency.model.request.AirAvailRequest;
import com.norvevel.agency.model.request.OriginDestinationInfo;
import com.norvevel.agency.ui.sort.SortOption.SortType;
import com.norvevel.agency.utils.LocaleUtils;
import com.norvevel.agency.utils.NetworkUtils;
import com.norvevel.agency.webServices.ApiClient;
import com.norvevel.agency.webServices.ApiFactory;
import com.sepehrsystems.agency.skylink.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SERPPresenter implements SERPContract.Presenter {

    private final SERPContract.View view;
    /**
     * Null until the first successful response. Each success replaces it, even with an empty list,
     * and a failure leaves it unchanged.
     */
    private List<PricedItinerary> flights;

    SERPPresenter(SERPContract.View view) {
        this.view = view;
        // Constructing the presenter is enough to connect both sides; the view keeps this
        // reference.
        view.setPresenter(this);
    }

    @Override
    public void loadFlights(final Airport departure, final Airport arrival, TravelDate date, TravelerInfo passengers, final SortType sort) {
        // The list is cleared and the date shown before the network check, so the offline error
        // appears over an empty list.
        view.clearFlights();
        view.showDate();
        if (!NetworkUtils.isNetworkAvailable(SepehrApp.getInstance())) {
            view.showError(R.string.networkIsntAvailable, R.string._empty_string, true);
            return;
        }
        view.showLoading("");
        AirAvailRequest request = new AirAvailRequest(
                ApiFactory.getPointOfSale(),
                new OriginDestinationInfo(departure.getIataCode(),
                        arrival.getIataCode(), date.getDate()),
                passengers);
        // enqueue runs the request asynchronously, and Retrofit on Android delivers these
        // callbacks on the main thread, where the view calls happen.
        ApiClient.getInstance().getService().getAvailableFlights(request,
                LocaleUtils.getSavedLocale())
                .enqueue(new Callback<ItineraryList>() {
                    @Override
                    public void onResponse(Call<ItineraryList> call, Response<ItineraryList> response) {
                        view.hideLoading();
                        // A non-2xx response takes the failure path, so it shows the same error
                        // and retry as a network failure.
                        if (response.isSuccessful()) {
                            List<PricedItinerary> oneWayFlights = new ArrayList<>();
                            // A null itinerary list produces an empty result, which the view shows
                            // as not found.
                            if (response.body().getPricedItineraries() != null) {
                                for (PricedItinerary oneWayFlight : response.body().getPricedItineraries()) {
                                    // Every itinerary gets the searched airports, including the
                                    // ones that are then dropped.
                                    oneWayFlight.setArrivalAirport(arrival);
                                    oneWayFlight.setDepartureAirport(departure);

                                    if (oneWayFlight.isOneWay()) {
                                        oneWayFlights.add(oneWayFlight);
                                    }
                                }
                            }
                            flights = oneWayFlights;
                            // Sorts with the type captured when the load started.
                            sortFlights(sort);
                        } else {
                            onFailure(null, null);
                        }
                    }

                    @Override
                    public void onFailure(Call<ItineraryList> call, Throwable t) {
                        view.hideLoading();
                        view.showError(R.string.errorInReceivingData, R.string.pleaseTryLater, true);
                    }
                });
    }

    @Override
    public void sortFlights(SortType sort) {
        // A null or empty list is passed on unchanged, and showFlights turns it into the not-found
        // message.
        if (flights == null || flights.size() == 0) {
            view.showFlights(flights);
            return;
        }
        // showFlights appends, so the view is cleared before the reordered list is sent again.
        view.clearFlights();
        // A SortType outside these four cases leaves the view cleared and shows nothing.
        switch (sort) {
            case ASCENDING_PRICE:
                sortByPriceAscending();
                break;
            case DESCENDING_PRICE:
                sortByPriceDescending();
                break;
            case MORNING_TO_NIGHT:
                sortByTimeAscending();
                break;
            case NIGHT_TO_MORNING:
                sortByTimeDescending();
                break;
        }
    }

    private void sortByPriceAscending() {
        Collections.sort(flights, new Comparator<PricedItinerary>() {
            @Override
            public int compare(PricedItinerary o1, PricedItinerary o2) {
                // Uses explicit comparison instead of subtraction. Collections.sort is stable, so
                // flights with equal prices keep their response order. Example: for prices 120 and
                // 90 it returns 1, so the 90 flight comes first.
                if (o1.getAdultPriceIgnoreCase() == o2.getAdultPriceIgnoreCase()) {
                    return 0;
                }
                return o1.getAdultPriceIgnoreCase() > o2.getAdultPriceIgnoreCase() ? 1 : -1;
            }
        });
        view.showFlights(flights);
    }

    private void sortByPriceDescending() {
        Collections.sort(flights, new Comparator<PricedItinerary>() {
            @Override
            public int compare(PricedItinerary o1, PricedItinerary o2) {
                if (o1.getAdultPriceIgnoreCase() == o2.getAdultPriceIgnoreCase()) {
                    return 0;
                }
                // The signs are flipped: for 120 and 90 it returns -1, so the 120 flight comes
                // first.
                return o1.getAdultPriceIgnoreCase() > o2.getAdultPriceIgnoreCase() ? -1 : 1;
            }
        });
        view.showFlights(flights);
    }

    private void sortByTimeAscending() {
        Collections.sort(flights, new Comparator<PricedItinerary>() {
            @Override
            public int compare(PricedItinerary o1, PricedItinerary o2) {
                // Same pattern on departure milliseconds: an earlier departure gets -1 and is
                // listed first.
                if (o1.getDepartureTimeMillis() == o2.getDepartureTimeMillis()) {
                    return 0;
                }
                return o1.getDepartureTimeMillis() > o2.getDepartureTimeMillis() ? 1 : -1;
            }
        });
        view.showFlights(flights);
    }

    private void sortByTimeDescending() {
        Collections.sort(flights, new Comparator<PricedItinerary>() {
            @Override
            public int compare(PricedItinerary o1, PricedItinerary o2) {
                if (o1.getDepartureTimeMillis() == o2.getDepartureTimeMillis()) {
                    return 0;
                }
                // Flipped: the later departure is listed first.
                return o1.getDepartureTimeMillis() > o2.getDepartureTimeMillis() ? -1 : 1;
            }
        });
        view.showFlights(flights);
    }

    @Override
    public void start() {

    }
}
