/*
 * Shows saved tickets in a RecyclerView, one card per ticket, and passes a press on a card's
 * show-ticket button to a listener. Callers append tickets with addTickets, which redraws the
 * whole list. onCreateViewHolder inflates a card and its holder binds the views and wires the
 * button once. onBindViewHolder then fills the card from the ticket at that position. When
 * attached, the adapter also installs a vertical layout manager and a spacing decoration. The
 * holder reads the adapter's tickets list and listener directly, so a click resolves against the
 * list as it is at that moment.
 */
package com.norvevel.agency.mvp.myTickets.components;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calendar.core.date.DateTime;
import com.norvevel.agency.flight.model.PricedItinerary;
import com.norvevel.agency.data.databaseEntities.TicketEntity;
import com.norvevel.agency.utils.FontManager;
import com.norvevel.agency.utils.ImageLoader;
import com.norvevel.agency.utils.TextFormatUtils;
import com.sepehrsystems.agency.skylink.R;

import java.util.ArrayList;
import java.util.List;

public class MyTicketsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Starts empty and is only ever appended to, so passing the same tickets twice shows them
     * twice.
     */
    private List<TicketEntity> tickets = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * May be null; the click handler checks for that before calling it.
     */
    private TicketClickListener listener;
    public MyTicketsRecyclerAdapter(Context context, TicketClickListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.cell_ticket_item, parent, false);
        return new TicketViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TicketEntity entry = tickets.get(position);
        // The cast holds because onCreateViewHolder only creates TicketViewHolder instances,
        // whatever the view type.
        TicketViewHolder ticketViewHolder = (TicketViewHolder) holder;
        ticketViewHolder.bindTicket(entry);
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    public void addTickets(List<TicketEntity> ticketList) {
        tickets.addAll(ticketList);
        // Rebinds every row rather than announcing only the inserted range.
        notifyDataSetChanged();
    }

    public class TicketViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.flightDate) TextView flightDate;
        @BindView(R.id.flightTime) TextView flightTime;
        @BindView(R.id.direction) TextView direction;
        @BindView(R.id.airlineName) TextView airlineName;
        @BindView(R.id.airlineLogo) AppCompatImageView airlineLogo;
        @BindView(R.id.reference) TextView reference;
        @BindView(R.id.price) TextView price;
        @BindView(R.id.showTicketButton) Button showTicket;

        public TicketViewHolder(View itemView) {
            super(itemView);
            // Binding must come first, because the typeface and click setup below use the bound
            // fields.
            ButterKnife.bind(this, itemView);
            reference.setTypeface(Typeface.DEFAULT_BOLD);
            showTicket.setTypeface(FontManager.getTypeface());
            showTicket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is NO_POSITION (-1) while the holder is being removed or
                    // a layout is pending, and this check keeps tickets.get from being called with
                    // -1.
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onTicketClick(tickets.get(getAdapterPosition()));
                    }
                }
            });
        }

        public void bindTicket(TicketEntity ticketModel) {

            PricedItinerary flight = ticketModel.getFlight();

            // Fills the two placeholders of the XtoY string with the departure and arrival airport
            // names.
            direction.setText(String.format(itemView.getResources().getString(R.string.XtoY), flight.getDepartureAirport().getNameFa(), flight.getArrivalAirport().getNameFa()));

            // The date comes from the departure millis converted to the local calendar, while the
            // time is the itinerary's preformatted string.
            DateTime dateTime = new DateTime(flight.getDepartureTimeMillis());

            flightDate.setText(dateTime.toLocalCalendar().getFormattedDate());
            flightTime.setText(flight.getDepartureTime());
            airlineName.setText(flight.getAirlineValue());

            // The PNR is upper-cased and its digits are turned into Latin digits before display.
            reference.setText(TextFormatUtils.toLatinDigits(ticketModel.getPnr().toUpperCase()));

            price.setText(TextFormatUtils.formatAmount(flight.getTotalPrice()));

            // The airline code is the key used to load the logo.
            ImageLoader.loadImage(flight.getAirlineCode(), airlineLogo);

        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Attaching sets the layout manager and decoration, so the host RecyclerView does not have
        // to.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration((new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                int margin16 = context.getResources().getDimensionPixelSize(R.dimen._16dp);
                int margin24 = context.getResources().getDimensionPixelSize(R.dimen._24dp);

                // The first card has no top gap and later cards have _16dp, and every card has
                // _24dp below it. Two neighbouring cards are therefore _24dp plus _16dp apart.
                if (position != 0) {
                    outRect.top = margin16;
                } else {
                    outRect.top = 0;
                }
                outRect.bottom = margin24;
            }
        }));
    }

    public interface TicketClickListener {
        /**
         * Receives the ticket at the clicked card's current adapter position.
         */
        void onTicketClick(TicketEntity ticket);
    }

}
