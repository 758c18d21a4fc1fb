/*
 * Shows the user's stored tickets in a RecyclerView and opens a ticket's itinerary web page when
 * the ticket is tapped. onCreateView binds the views, attaches the adapter and immediately asks
 * the presenter to load, which calls back into showTickets. A null or empty result shows an info
 * message instead of handing tickets to the adapter. The presenter has to be set through
 * setPresenter before the view is created.
 */
package com.norvevel.agency.mvp.myTickets;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvevel.agency.data.databaseEntities.TicketEntity;
import com.norvevel.agency.mvp.myTickets.components.MyTicketsRecyclerAdapter;
import com.norvevel.agency.ui.views.MessageView;
import com.norvevel.agency.utils.IntentUtils;
import com.norvevel.agency.utils.AppPreferences;
import com.sepehrsystems.agency.skylink.R;

import java.util.List;

public class MyTicketsFragment extends Fragment implements MyTicketsContract.MyTicketsView, MyTicketsRecyclerAdapter.TicketClickListener {

    private MyTicketsContract.MyTicketsPresenter presenter;

    @BindView(R.id.myTicketsRecyclerView) RecyclerView myTicketsRecyclerView;
    @BindView(R.id.messageView) MessageView messageView;
    MyTicketsRecyclerAdapter adapter;

    public static MyTicketsFragment newInstance() {
        return new MyTicketsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_tickets, container, false);
        ButterKnife.bind(this, root);
        setupRecyclerView();
        return root;
    }

    private void setupRecyclerView () {
        adapter = new MyTicketsRecyclerAdapter(getActivity(), this);
        myTicketsRecyclerView.setAdapter(adapter);

        // This runs on every view creation, and a null presenter throws here, so setPresenter must
        // come first.
        presenter.loadTickets();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public void setPresenter(MyTicketsContract.MyTicketsPresenter presenter) {
        // A null argument is ignored, so an already set presenter is never cleared.
        if (presenter != null) this.presenter = presenter;
    }

    @Override
    public void showTickets(List<TicketEntity> tickets) {
        // The empty branch does not touch the adapter; only the message view changes.
        if (tickets == null || tickets.size() == 0) messageView.show(R.drawable.ic_info_outline_theme_48dp, R.string.yourTicketsListEmpty, R.string._empty_string, 0, null);
        else {
            messageView.setVisibility(View.GONE);
            adapter.addTickets(tickets);
        }
    }

    /**
     * Example: a PNR of "ab12cd" opens the base URL followed by
     * "Flight/Booking/ItineraryV1?PNR=AB12CD".
     */
    @Override
    public void onTicketClick(TicketEntity ticket) {
        // The PNR is upper-cased for the query parameter. A null PNR throws here.
        IntentUtils.openUrl(getActivity(), AppPreferences.getBaseUrl() + "Flight/Booking/ItineraryV1?PNR=" + ticket.getPnr().toUpperCase());
    }
}
