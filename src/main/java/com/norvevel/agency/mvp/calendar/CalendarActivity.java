/*
 * Hosts the flight-date picker. It reads the route and the starting date from its launch intent,
 * puts a CalendarFragment in the content frame and wires a CalendarPresenter to that fragment. The
 * presenter fetches the cheapest prices for the route while the fragment shows the months. A
 * tapped day comes back here through DayClickListener and is returned to the caller as JSON before
 * the screen closes.
 */
package com.norvevel.agency.mvp.calendar;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.norvevel.agency.activities.BaseActivity;
import com.norvevel.agency.model.TravelDate;
import com.norvevel.agency.mvp.calendar.components.CalendarItem;
import com.norvevel.agency.mvp.calendar.components.DayClickListener;
import com.norvevel.agency.ui.views.SepehrToolbar;
import com.norvevel.agency.utils.FragmentHelper;
import com.sepehrsystems.agency.skylink.R;

public class CalendarActivity extends BaseActivity implements DayClickListener, SepehrToolbar.ItemsClickListener {

	private int year, month, day;
	String departure, arrival;

	@BindView(R.id.toolbar) SepehrToolbar toolbar;

	/**
	 * Launches for a result with request code 1003; the caller reads the chosen date from the
	 * "SELECTED_FLIGHT" extra in onActivityResult.
	 */
	public static void start(BaseActivity activity, String from, String to, int year, int month, int day) {
		Intent starter = new Intent(activity, CalendarActivity.class);
		starter.putExtra("YEAR", year);
	    starter.putExtra("MONTH", month);
		starter.putExtra("DAY", day);
		starter.putExtra("DEPARTURE", from);
		starter.putExtra("ARRIVAL", to);
		activity.startActivityForResult(starter, 1003);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar);
		ButterKnife.bind(this);

		// Missing extras fall back to 0 for the date parts and to null for the route strings.
		year = getIntent().getIntExtra("YEAR", 0);
		month = getIntent().getIntExtra("MONTH", 0);
		day = getIntent().getIntExtra("DAY", 0);
		departure = getIntent().getStringExtra("DEPARTURE");
		arrival = getIntent().getStringExtra("ARRIVAL");

		// After a configuration change the fragment manager restores the earlier fragment, so a
		// new one is added only when the frame is empty.
		CalendarFragment calendarFragment = (CalendarFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
		if (calendarFragment == null) {
			calendarFragment = CalendarFragment.newInstance(year, month, day);
			FragmentHelper.replaceFragment(getSupportFragmentManager(), calendarFragment, R.id.contentFrame);
		}

		// The presenter is kept in no field here; its constructor registers itself with the
		// fragment through setPresenter, and this must happen before the fragment's onResume calls
		// start.
		new CalendarPresenter(calendarFragment, departure, arrival);
		toolbar.setOnItemsClickListener(this);
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	@Override
	public void onItemClick(int actionId) {
		// Toolbar action 1 acts as back.
		if(actionId == 1) {
			onBackPressed();
		}
	}

	@Override
	public void onDaySelected(CalendarItem day) {
		Intent returnIntent = new Intent();
		// Gson turns the whole TravelDate into one string extra; RESULT_OK plus finish hands it to
		// the activity that called start.
		TravelDate selectedDate = new TravelDate(day.getDate());
		returnIntent.putExtra("SELECTED_FLIGHT", new Gson().toJson(selectedDate));
		setResult(RESULT_OK, returnIntent);
		finish();
	}

	/**
	 * Header events go from the fragment straight to the presenter, so the host has nothing to do
	 * here.
	 */
	@Override
	public void onMonthHeaderShown(CalendarItem header) {}
}
