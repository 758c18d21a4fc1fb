/*
 * Supplies the rows of the airport list. The constructor picks the data once: a null departure
 * loads every airport from AirportRepository and flags rows as departures; otherwise it loads the
 * destinations of that airport's IATA code. airports keeps the loaded list, while filteredAirports
 * is what the RecyclerView shows; filter rebuilds the latter and refreshes the whole list. Each
 * row shows an airport's localized name and IATA code, and a tap reports the airport and the
 * isDeparture flag to the listener set through setListener.
 */
package com.norvevel.agency.mvp.selectAirport.components;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvevel.agency.data.AirportRepository;
import com.norvevel.agency.model.airport.Airport;
import com.sepehrsystems.agency.skylink.R;

import java.util.ArrayList;
import java.util.List;

public class AirportsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<Airport> airports = new ArrayList<>();
    List<Airport> filteredAirports = new ArrayList<>();
    LayoutInflater inflater;
    Airport departure;
    AirportSelectionListener listener;
    /**
     * True only when no departure was given; every row's click handler reads it.
     */
    boolean isDeparture;
    Context context;

    public AirportsRecyclerViewAdapter(Context context, Airport departure) {
        inflater = LayoutInflater.from(context);
        this.departure = departure;
        this.context = context;

        if (departure == null)
            isDeparture = true;

        if (isDeparture)
            airports = AirportRepository.getAirports();
        else
            airports = AirportRepository.getDestinations(departure.getIataCode());
        // Both fields share one list until the first non-empty filter replaces filteredAirports
        // with a new one.
        filteredAirports = airports;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AirportViewHolder(inflater.inflate(R.layout.row_select_departure_airport, parent, false));
    }

    /**
     * Rows come only from onCreateViewHolder, which always creates an AirportViewHolder, so
     * binding casts to that type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AirportViewHolder)holder).bind(filteredAirports.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return filteredAirports.size();
    }

    public void filter(String searchTerm) {
        filteredAirports = new ArrayList<>();

        // Null or empty input shows the full list again. Otherwise matching is a case-insensitive
        // substring test: "LON" becomes "lon" and keeps any airport whose lowered search terms
        // contain "lon".
        if (TextUtils.isEmpty(searchTerm))
            filteredAirports = airports;
        else {
            searchTerm = searchTerm.toLowerCase();
            for (Airport airport : airports) {
                if (airport.getSearchTerms().toLowerCase().contains(searchTerm))
                    filteredAirports.add(airport);
            }
        }
        notifyDataSetChanged();
    }

    public void setListener(AirportSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The RecyclerView gets its vertical layout manager here; without one, no rows would be
        // laid out.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    public class AirportViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.airportName)
        TextView airportName;

        @BindView(R.id.airportIATA)
        TextView airportIATA;

        public AirportViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final Airport airport, final AirportSelectionListener listener) {
            airportName.setText(airport.getLocalizedName());
            airportIATA.setText(airport.getIataCode());
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When no listener is set, taps are ignored.
                    if (listener != null)
                        listener.onAirportSelected(airport, isDeparture);
                }
            });
        }
    }
}
