/*
 * Holds the views of one flight row and fills them from a PricedItinerary. The constructor binds
 * the annotated fields through ButterKnife and applies the shared typeface to the price, airline
 * and time texts. bind then writes each text, loads the airline logo by airline code, shows or
 * hides the business tag and installs a click handler that reports the item and its current
 * position.
 */
package com.norvevel.agency.mvp.serp.components;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvevel.agency.flight.model.PricedItinerary;
import com.norvevel.agency.utils.FontManager;
import com.norvevel.agency.utils.ImageLoader;
import com.norvevel.agency.utils.TextFormatUtils;
import com.sepehrsystems.agency.skylink.R;

public class FlightViewHolder extends RecyclerView.ViewHolder {

    /**
     * Unchecked cast that relies on every holder the adapter creates being a FlightViewHolder; any
     * other holder throws ClassCastException.
     */
    public static FlightViewHolder cast(RecyclerView.ViewHolder holder) {
        return ((FlightViewHolder) holder);
    }

    @BindView(R.id.airlineName) TextView airlineName;
    @BindView(R.id.departureTime) TextView departureTime;
    @BindView(R.id.arrivalTime) TextView arrivalTime;
    @BindView(R.id.flightNumber) TextView flightNumber;
    @BindView(R.id.flightDuration) TextView flightDuration;
    @BindView(R.id.flightPrice) TextView flightPrice;
    @BindView(R.id.availableSeat) TextView availableSeat;
    @BindView(R.id.airlineLogo) AppCompatImageView airlineLogo;
    @BindView(R.id.departureLocation) TextView departureLocation;
    @BindView(R.id.arrivalLocation) TextView arrivalLocation;
    @BindView(R.id.businessTag) TextView businessTag;

    public FlightViewHolder(View view) {
        super(view);
        // Must run before the typeface calls, since the annotated fields are null until bound.
        ButterKnife.bind(this, view);
        flightPrice        .setTypeface(FontManager.getTypeface());
        airlineName        .setTypeface(FontManager.getTypeface());
        arrivalTime        .setTypeface(FontManager.getTypeface());
        departureTime      .setTypeface(FontManager.getTypeface());
    }

    public void bind(final PricedItinerary item, final FlightClickListener listener) {
        airlineName        .setText(item.getAirlineValue());
        flightPrice        .setText(TextFormatUtils.formatAmount(item.getAdultPriceIgnoreCase()));
        departureTime      .setText(item.getDepartureTime());
        arrivalTime        .setText(item.getArrivalTime());
        flightNumber       .setText(item.getFlightNumber());
        flightDuration     .setText(item.formatDuration(itemView.getContext()));
        arrivalLocation    .setText(item.getArrivalAirport().getName());
        departureLocation  .setText(item.getDepartureAirport().getName());
        availableSeat      .setText(item.getAvailableSeats());
        ImageLoader.loadImage(item.getAirlineCode(), airlineLogo);
        // INVISIBLE rather than GONE keeps the tag's space, so the row layout does not shift
        // between business-class and other flights.
        if (item.isBusinessClass())
            businessTag.setVisibility(View.VISIBLE);
        else
            businessTag.setVisibility(View.INVISIBLE);

        // Each bind replaces the previous click listener, so a recycled row reports the item it
        // currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than at bind time, so it follows later
                // inserts; it can be NO_POSITION (-1) while the row is not laid out.
                if (listener != null)
                    listener.onFlightClick(item, getAdapterPosition());
            }
        });
    }

}
