/*
 * Shows the airport list and search box, and serves as the presenter's view. The activity injects
 * the presenter through setPresenter, and each onResume calls start. The presenter then calls one
 * of the two show methods, and each builds a fresh adapter for all airports or for a departure's
 * destinations, replacing any earlier adapter and its filter. Typing narrows the adapter's list. A
 * tapped row travels from the adapter through this fragment to the host activity, which must
 * implement AirportSelectionListener.
 */
package com.norvevel.agency.mvp.selectAirport;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.norvevel.agency.model.airport.Airport;
import com.norvevel.agency.mvp.selectAirport.components.AirportSelectionListener;
import com.norvevel.agency.mvp.selectAirport.components.AirportsRecyclerViewAdapter;
import com.sepehrsystems.agency.skylink.R;

public class SelectAirportFragment extends Fragment implements AirportContract.View, AirportSelectionListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.airportSearchEt)
    AppCompatEditText airportSearchEt;

    private AirportContract.Presenter presenter;
    AirportSelectionListener listener;
    AirportsRecyclerViewAdapter adapter;

    public static SelectAirportFragment newInstance() {
        return new SelectAirportFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_select_airport, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // AirportSelectionListener.
        listener = (AirportSelectionListener) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // setPresenter must already have run; otherwise presenter is null here.
        presenter.start();
    }

    @Override
    public void setPresenter(AirportContract.Presenter presenter) {
        // A null argument is ignored, so the presenter already set stays in place.
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void showDepartureAirports() {
        // A null departure makes the adapter load every airport and mark selections as departures.
        adapter = new AirportsRecyclerViewAdapter(getActivity(), null);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        airportSearchEt.setHint(R.string.searchDeparture);
    }

    @Override
    public void showArrivalAirports(Airport departure) {
        adapter = new AirportsRecyclerViewAdapter(getActivity(), departure);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        airportSearchEt.setHint(R.string.searchArrival);
    }

    @Override
    public void onAirportSelected(Airport airport, boolean isDeparture) {
        // Passes the adapter's airport and flag straight on to the host activity.
        listener.onAirportSelected(airport, isDeparture);
    }

    @OnTextChanged(R.id.airportSearchEt)
    public void onAirportSearchTextChanged(CharSequence s) {
        // Text restored before onResume arrives while no show method has built the adapter yet.
        if (adapter != null)
            adapter.filter(s.toString());
    }

    @OnClick(R.id.clearSearchButton)
    public void onClearSearchButtonClick() {
        // Setting empty text also fires onAirportSearchTextChanged with an empty string. The
        // following filter(null) likewise restores the full list.
        airportSearchEt.setText("");
        adapter.filter(null);
    }
}
