/*
 * Shows twelve months of days in a RecyclerView and acts as the view in the calendar contract. It
 * builds the grid once the layout is inflated, asks the presenter to load on each resume until
 * prices first arrive, and pushes received prices into the adapter. Adapter callbacks are split: a
 * tapped day goes to the host activity, and a bound month header goes to the presenter so it can
 * fetch further months.
 */
package com.norvevel.agency.mvp.calendar;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvevel.agency.model.DatePrice;
import com.norvevel.agency.mvp.calendar.CalendarContract.CalendarContractPresenter;
import com.norvevel.agency.mvp.calendar.CalendarContract.CalendarContractView;
import com.norvevel.agency.mvp.calendar.components.CalendarAdapter;
import com.norvevel.agency.mvp.calendar.components.CalendarItem;
import com.norvevel.agency.mvp.calendar.components.DayClickListener;
import com.sepehrsystems.agency.skylink.R;

import java.util.List;

public class CalendarFragment extends Fragment implements CalendarContractView, DayClickListener {

	/**
	 * Stores the date parts in the arguments bundle under the same keys the activity's intent
	 * uses.
	 */
	public static CalendarFragment newInstance(int year, int month, int day) {
		CalendarFragment fragment = new CalendarFragment();
		Bundle args = new Bundle();
		args.putInt("YEAR", year);
		args.putInt("MONTH", month);
		args.putInt("DAY", day);
		fragment.setArguments(args);
		return fragment;
	}

	@BindView(R.id.calendarRecyclerView) RecyclerView recyclerView;
	CalendarAdapter adapter;

	private DayClickListener listener;
	private CalendarContractPresenter presenter;
	/**
	 * Stays 0 until showDays runs, so every onResume before the first successful response calls
	 * start again; after that the flag stops reloads.
	 */
	private int dataLoaded = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_calendar, container, false);
		ButterKnife.bind(this, v);
		setupAdapter();
		return v;
	}

	@Override public void onAttach(Context context) {
		super.onAttach(context);
		// The host context must implement DayClickListener, or attaching throws
		// ClassCastException.
		listener = (DayClickListener) context;
	}

	@Override public void onResume() {
		super.onResume();
		if(dataLoaded == 0) { // load data only once!
			// The presenter must already be set by CalendarPresenter's constructor, otherwise this
			// dereferences null.
			presenter.start();
		}
	}

	@Override
	public void setPresenter(CalendarContractPresenter presenter) {
		// A null argument keeps the current presenter.
		if(presenter != null) this.presenter = presenter;
	}

	private void setupAdapter() {
		adapter = new CalendarAdapter(getActivity());
		// Setting the adapter first lets CalendarAdapter install its seven-column
		// GridLayoutManager in onAttachedToRecyclerView.
		recyclerView.setAdapter(adapter);
		adapter.buildMonths();
		adapter.setListener(this);
	}

	@Override
	public void showDays(List<DatePrice> prices) {
		adapter.applyPrices(prices);
		dataLoaded = 1;
	}

	@Override
	public void showError(String message) {
	}

	@Override
	public void showProgress() {
	}

	@Override
	public void hideProgress() {
	}

	@Override
	public void onDaySelected(CalendarItem day) {
		if(listener != null) {
			listener.onDaySelected(day);
		}
	}

	@Override
	public void onMonthHeaderShown(CalendarItem header) {
		// Runs each time the adapter binds a header, including the rebinds that follow
		// applyPrices.
		presenter.onMonthHeaderShown(header);
	}
}
