/*
 * Keeps the route list fetched from the server in a static field and a JSON copy in app
 * preferences. It answers origin and destination lookups from whichever copy is available.
 * refreshAirports replaces both copies on a successful response. Readers fall back to the stored
 * copy whenever the in-memory list is null or empty, so lookups can work before the first fetch
 * completes.
 */
package com.norvevel.agency.data;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvevel.agency.model.airport.Airport;
import com.norvevel.agency.model.airport.Route;
import com.norvevel.agency.utils.AppPreferences;
import com.norvevel.agency.utils.LocaleUtils;
import com.norvevel.agency.webServices.ApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AirportRepository {

    /**
     * Null until a successful refresh. Each Route pairs an origin airport with the airports
     * reachable from it.
     */
    private static List<Route> airports;
    private static String airportsKey = "AIRPORTS_KEY";

    public static void refreshAirports() {
        ApiClient.getInstance().getService().getAirports(LocaleUtils.getSavedLocale()).enqueue(new Callback<List<Route>>() {
            @Override
            public void onResponse(Call<List<Route>> call, Response<List<Route>> response) {
                if (response.isSuccessful()) {
                    // Replaced wholesale and then persisted, so a later process start can answer
                    // lookups without a network call.
                    airports = response.body();
                    storeAirports(airports);
                } else {
                    Log.e("airports failure", "...");
                }
            }

            @Override
            public void onFailure(Call<List<Route>> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Returns one origin per route, in route order. The result is an empty list when nothing is
     * cached or stored.
     */
    public static synchronized List<Airport> getAirports() {
        List<Airport> result = new ArrayList<>();

        for (Route r : getAirportEntries()) {
            result.add(r.getOrigin());
        }

        return result;
    }

    /**
     * Returns the destinations of the first route whose origin code matches exactly, case
     * included. The result is null when no origin matches, so callers must handle null.
     */
    public static synchronized List<Airport> getDestinations(String iataCode) {
        for (Route r : getAirportEntries()) {
            if (r.getOrigin().getIataCode().contentEquals(iataCode)) return r.getDestinations();
        }

        return null;
    }

    private static List<Route> getAirportEntries() {
        // An empty in-memory list counts as missing. The stored copy is then parsed again on every
        // call, because it is never cached back into the field.
        if (airports == null || airports.size() <= 0) {
            return readStoredAirports();
        }
        return airports;
    }

    private static void storeAirports(List<Route> airports) {
        try {
            String json = new Gson().toJson(airports);
            AppPreferences.putString(airportsKey, json);
        } catch (Exception ex) {

        }
    }

    private static List<Route> readStoredAirports() {
        try {
            String json = AppPreferences.getString(airportsKey, null);
            // If nothing has been stored yet, Gson returns null; that and parse errors fall back
            // to an empty list.
            List<Route> stored = new Gson().fromJson(json, new TypeToken<List<Route>>() {
            }.getType());
            return stored != null ? stored : new ArrayList<Route>();
        } catch (Exception ex) {
            return new ArrayList<>();
        }
    }
}
