/*
 * Feeds a RecyclerView with priced itineraries, one row per item, and sets the list's vertical
 * layout and spacing when attached. Each row is inflated once per view holder and filled by
 * FlightViewHolder.bind, which also sends taps to the shared FlightClickListener. Items are only
 * appended through addFlights or dropped all at once through clear, so rows keep the order in
 * which flights arrived.
 */
package com.norvevel.agency.mvp.serp.components;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvevel.agency.flight.model.PricedItinerary;
import com.sepehrsystems.agency.skylink.R;

import java.util.ArrayList;
import java.util.List;

public class FlightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Backing list in display order; the positions passed to bind and to the listener index into
     * it.
     */
    private List<PricedItinerary> flights;
    private FlightClickListener listener;
    private LayoutInflater inflater;

    public FlightAdapter(Context context, FlightClickListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        flights = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.row_serp_flight, viewGroup, false);
        return new FlightViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FlightViewHolder.cast(holder).bind(flights.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return flights.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View v, RecyclerView parent, RecyclerView.State state) {
                int space = v.getResources().getDimensionPixelOffset(R.dimen._8dp);
                // Compares against the current list size, so with 3 flights only adapter position
                // 2 gets bottom spacing.
                boolean lastItem = parent.getChildAdapterPosition(v) == flights.size() - 1;

                outRect.top = space;

                outRect.right = space;
                outRect.left = space;

                // only the last row gets bottom spacing
                if (lastItem) {
                    outRect.bottom = space;
                }
            }
        });
    }

    public void addFlights(List<PricedItinerary> newFlights) {
        // The inserted range starts at the old size, so appending 5 flights to 10 notifies
        // positions 10 through 14 and leaves existing rows bound.
        int firstPos = flights.size();
        flights.addAll(newFlights);
        notifyItemRangeInserted(firstPos, newFlights.size());
    }

    public void clear() {
        // Swaps in a new empty list rather than clearing in place, then asks for a full rebind
        // because every row is gone.
        flights = new ArrayList<>();
        notifyDataSetChanged();
    }
}
