/*
 * Loads the cheapest prices for a departure and arrival pair, one month per request. start loads
 * the current month. After that, the fragment reports each bound month header, and the presenter
 * compares it with the last requested month, kept in the year and month fields, to decide whether
 * to fetch that month next. A loading flag marks a request in flight; headers reported during that
 * time may be put in a queue and checked once the flag clears. Each response reaches the view
 * through showDays or showError, between progress calls.
 */
package com.norvevel.agency.mvp.calendar;

import com.norvevel.agency.model.DatePrice;
import com.norvevel.agency.mvp.calendar.CalendarContract.CalendarContractPresenter;
import com.norvevel.agency.mvp.calendar.CalendarContract.CalendarContractView;
import com.norvevel.agency.mvp.calendar.components.CalendarItem;
import com.norvevel.agency.utils.LocaleUtils;
import com.norvevel.agency.webServices.ApiClient;

import java.util.ArrayDeque;
import java.util.Calendar;
import java.util.List;
import java.util.Queue;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CalendarPresenter implements CalendarContractPresenter {

	private CalendarContractView view;

	private String departure, arrival;
	private Call<List<DatePrice>> request;
	/**
	 * Holds headers reported while a request was running; each entry keeps the 1-based month taken
	 * from the header.
	 */
	private Queue<PendingMonth> pendingMonths = new ArrayDeque<>();

	/**
	 * The last requested month as a 0-based Calendar month; when it is December, month is shifted
	 * by -12 and year is raised by one, so comparisons work across the year boundary.
	 */
	private int year, month;
	private boolean loading = false;

	private class PendingMonth {
		int month, year;

		public PendingMonth(int month, int year) {
			this.month = month;
			this.year = year;
		}

		public int getMonth() {
			return month;
		}

		public int getYear() {
			return year;
		}
	}

	public CalendarPresenter(CalendarContractView view, String from, String to) {
		this.view = view;
		view.setPresenter(this);
		departure = from;
		arrival = to;
	}

	@Override
	public void start() {
		// Initial requests
		Calendar now = Calendar.getInstance();
		int year = now.get(Calendar.YEAR);
		int month = now.get(Calendar.MONTH);
		loadMonth(year, month);
	}

	/**
	 * month is 0-based, and the API receives month + 1.
	 */
	public void loadMonth(final int year, int month) {
		view.showProgress();
		this.month = month;
		this.year = year;
		// Example: month 11 (December of year Y) stores month -1 and year Y+1, so a later January
		// header of year Y+1 passes the test 1 >= -1 + 2 and counts as the next month to load.
		if(this.month >= 11) {
			this.month = this.month - 12;
			this.year++;
		}

		// The request uses the unshifted parameters, not the fields.
		loading = true;
		request = ApiClient.getInstance().getService().getCheapestPriceInMonth(
				departure, arrival, year, month + 1, LocaleUtils.getSavedLocale()
		);
		request.enqueue(new Callback<List<DatePrice>>() {
			@Override
			public void onResponse(Call<List<DatePrice>> call, Response<List<DatePrice>> response) {
				if(response.isSuccessful()) {
					view.showDays(response.body());
				} else onFailure(call, null);

				view.hideProgress();
				loading = false;
			}

			@Override
			public void onFailure(Call<List<DatePrice>> call, Throwable t) {
				view.hideProgress();
				view.showError("ERROR");
				loading = false;
			}
		});
	}

	@Override
	public void onMonthHeaderShown(CalendarItem header) {
		// The Gregorian conversion gives a 1-based header month, while the month field is 0-based.
		int headerYear = header.getDate().toCalendar("GRE").getYear();
		int headerMonth = header.getDate().toCalendar("GRE").getMonth();
		if(loading) {
			if((year == headerYear && headerMonth >= month + 2) || (year > headerYear && headerMonth < month)) {
				// outside the range being loaded; not queued
			} else {
				pendingMonths.add(new PendingMonth(headerMonth, headerYear));
			}
		} else {
			if(pendingMonths.isEmpty()) {
				// check month here too!
				if((year == headerYear && headerMonth >= month + 2) || (year > headerYear && headerMonth < month)) {
					loadMonth(headerYear, headerMonth - 1);
				}
			} else {
				// take queued months in order and load the first one that matches
				for(PendingMonth pending : pendingMonths) {
					int year = pending.getYear();
					int month = pending.getMonth();
					if((this.year == year && month >= this.month + 2) || (this.year > year && month < this.month)) {
						pendingMonths.remove();
						loadMonth(year, month - 1);
						break;
					} else {
						pendingMonths.remove();
					}
				}
			}
		}
	}
}
