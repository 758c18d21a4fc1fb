/*
 * Shows payment gateways as a two-column grid of cells and keeps track of one selected gateway.
 * The constructor stores the result of copy() for each gateway rather than the caller's objects.
 * Tapping a cell clears every gateway's selected flag, sets it on the tapped one, tells the
 * listener, and rebinds every cell so each view mirrors its flag. getSelectedGateway then returns
 * that gateway.
 */
package com.norvevel.agency.mvp.invoice.components;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvevel.agency.model.payment.PaymentGateway;
import com.norvevel.agency.ui.views.RTLRelativeLayout;
import com.norvevel.agency.utils.ImageLoader;
import com.sepehrsystems.agency.skylink.R;

import java.util.ArrayList;
import java.util.List;

public class GatewaysRecyclerAdapter extends RecyclerView.Adapter<GatewaysRecyclerAdapter.ViewHolder> {
    private Context context;
    private List<PaymentGateway> gateways;
    private GatewaySelectionListener listener;
    private LayoutInflater inflater;


    public GatewaysRecyclerAdapter(Context context, List<PaymentGateway> gateways, GatewaySelectionListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The list starts empty, so a null argument gives zero items rather than a null reference.
        this.gateways = new ArrayList<>();
        this.listener = listener;
        if (gateways != null) {
            for (PaymentGateway gateway : gateways) {
                this.gateways.add(gateway.copy());
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.cell_payment_gateway, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(gateways.get(position));
    }

    @Override
    public int getItemCount() {
        return gateways.size();
    }

    /**
     * Returns the first gateway whose flag is set, or null when none is flagged, for example
     * before any tap if no copy came in selected.
     */
    public PaymentGateway getSelectedGateway () {
        for (PaymentGateway gateway : gateways) {
            if (gateway.isSelected()) return gateway;
        }
        return null;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // The grid layout is installed on attach, so it replaces any layout manager the host set
        // earlier; span 2 lays the gateways out two per row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Receives the gateway that has just become selected, after the flags are updated but before
     * the cells are refreshed.
     */
    public interface GatewaySelectionListener {
        void onGatewaySelected(PaymentGateway gateway);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon) AppCompatImageView icon;
        @BindView(R.id.name) AppCompatTextView name;
        @BindView(R.id.holder) RTLRelativeLayout holder;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not captured in the
                    // constructor, because a recycled holder shows different rows over time.
                    int pos = getAdapterPosition();
                    for (PaymentGateway gateway : gateways) {
                        gateway.setSelected(false);
                    }
                    gateways.get(pos).setSelected(true);
                    if (listener != null) listener.onGatewaySelected(gateways.get(pos));
                    // A full refresh is used because the previously selected cell can be anywhere
                    // in the list, and it also has to lose its selected look.
                    notifyDataSetChanged();
                }
            });
        }

        public void bind(PaymentGateway gateway) {
            ImageLoader.loadRawImage(gateway.getImageUrl(), this.icon);
            this.name.setText(gateway.getTitle());
            // Mirrors the gateway's flag onto the container view, so after the refresh only the
            // tapped cell is in the selected state.
            this.holder.setSelected(gateway.isSelected());
        }
    }
}
