/*
 * Builds and shows a twelve-month calendar as one flat list in a seven-column grid. For each month
 * from the current one, buildMonths lays out a full-width header, a row of weekday labels, blank
 * cells up to the first weekday and one cell per day. It uses the Jalali calendar when the saved
 * locale is "fa" and the Gregorian calendar when it is "en". Binding a header reports it to the
 * listener, which drives price loading; applyPrices then writes prices into the matching day cells
 * and redraws. Days, weekday labels and blanks use type 1, and headers use type 2.
 */
package com.norvevel.agency.mvp.calendar.components;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calendar.core.date.DateTime;
import com.norvevel.agency.model.DatePrice;
import com.norvevel.agency.utils.LocaleUtils;
import com.sepehrsystems.agency.skylink.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context context;
	private LayoutInflater inflater;
	private DayClickListener listener;
	private List<CalendarItem> items = new ArrayList<>();

	/**
	 * Headers take all 7 columns so each month starts on a new row; weekday labels, blanks and
	 * days take one column each.
	 */
	private GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
		@Override
		public int getSpanSize(int position) {
			if (items.get(position).isHeader()) {
				return 7;
			} else {
				return 1;
			}
		}

	};

	public CalendarAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override public int getItemViewType(int position) {
		return items.get(position).getType();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch(viewType) {
			case 1:
				return new DayViewHolder(inflater.inflate(R.layout.calendar_day, parent, false));
			case 2:
				return new MonthHeaderViewHolder(inflater.inflate(R.layout.calendar_month_section, parent, false));
		}
		// buildMonths produces only types 1 and 2.
		return null;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		switch(holder.getItemViewType()) {
			case 1:
				DayViewHolder.cast(holder).bind(items.get(position), listener);
				break;
			case 2:
				MonthHeaderViewHolder.cast(holder).bind(items.get(position));
				// This runs on every bind, so scrolling a header back into view or refreshing the
				// data reports it again.
				if(listener != null) listener.onMonthHeaderShown(items.get(position));
				break;
		}
	}

	@Override public int getItemCount() {
		return items.size();
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView rv) {
		super.onAttachedToRecyclerView(rv);
		// Seven columns, one per weekday.
		final GridLayoutManager layoutManager = new GridLayoutManager(context, 7);
		rv.setLayoutManager(layoutManager);
		layoutManager.setSpanSizeLookup(spanSizeLookup);
	}

	public void setListener(DayClickListener listener) {
		this.listener = listener;
	}

	public void buildMonths() {
		String locale = LocaleUtils.getSavedLocale();

		// Replaces the list without notifying the adapter; the fragment's setupAdapter calls this
		// right after setting the adapter.
		items = new ArrayList<>();
		for (int i = 0; i < 12; i++) {
			Calendar c = Calendar.getInstance();

			if(locale.contentEquals("fa")) {
				DateTime dateToday = new DateTime();
				int year = dateToday.toCalendar("JLL").getYear();
				// Jalali months are 1-based here, so an overflow moves into the next year.
				// Example: today in month 11 with i = 3 gives 14, which becomes month 2 of year +
				// 1.
				int month = dateToday.toCalendar("JLL").getMonth() + i;
				if(month > 12) {
					year = year + 1;
					month = month - 12;
				}
				// fromJalali is given month - 1, the same 0-based form that fromGregorian receives
				// from Calendar.MONTH below. Day 1 is then converted to Gregorian and stored in c.
				DateTime startDate = DateTime.fromJalali(year, month - 1, 1);
				c.set(
					startDate.toCalendar("GRE").getYear(),
					startDate.toCalendar("GRE").getMonth() - 1,
					startDate.toCalendar("GRE").getDay()
				);
			} else if(locale.contentEquals("en")) {
				// In the English path c keeps today's day of the month, moved forward by i months.
				// Only its year and month matter, because monthDate is rebuilt on day 1.
				c.add(Calendar.MONTH, i);
			}

			// entryDate is some date inside the target month; the next step moves it to day 1 in
			// the display calendar.
			DateTime entryDate = DateTime.fromGregorian(
					c.get(Calendar.YEAR),
					c.get(Calendar.MONTH),
					c.get(Calendar.DAY_OF_MONTH)
			);

			DateTime monthDate;
			if(locale.contentEquals("fa")) {
				// Sets the library's default calendar type before the toLocalCalendar calls that
				// follow.
				DateTime.setDefaultCalendarType("JLL");
				monthDate = DateTime.fromJalali(entryDate.toLocalCalendar().getYear(), entryDate.toLocalCalendar().getMonth() - 1, 1);
			} else {
				DateTime.setDefaultCalendarType("GRE");
				monthDate = DateTime.fromGregorian(entryDate.toLocalCalendar().getYear(), entryDate.toLocalCalendar().getMonth() - 1, 1);
			}
			String monthTitle = monthDate.toLocalCalendar().getMonthTitle();
			// The header holds the month's first day, which is the date the presenter compares
			// with months already requested.
			items.add(new CalendarItem(2, monthDate, monthTitle, false));

			List<CalendarItem> weekdays = new ArrayList<>();
			for (String dayOfWeek : monthDate.toLocalCalendar().getWeekdayNames()) {
				// Weekday labels are placeholders, so they are not clickable and applyPrices skips
				// them.
				weekdays.add(new CalendarItem(true, dayOfWeek, false));
			}
			if(LocaleUtils.isPersian()) {
				// In Persian the last weekday label is marked as a holiday so it is drawn in red.
				weekdays.get(weekdays.size()-1).setHoliday(true);
			}
			items.addAll(weekdays);

			int monthLength = monthDate.toLocalCalendar().getDaysInMonth();
			// Example: a month whose first day falls in column 3 gets 2 blank cells, so day 1 sits
			// under its weekday label.
			int leadingBlanks = monthDate.toLocalCalendar().getFirstDayColumn() - 1;

			if (leadingBlanks > 0) {
				for (int j = 0; j < leadingBlanks; j++) {
					items.add(new CalendarItem(true, "", false));
				}
			}
			for (int j = 0; j < monthLength; j++) {
				DateTime date;
				if(locale.contentEquals("fa")) {
					date = DateTime.fromJalali(
							monthDate.toCalendar("JLL").getYear(),
							monthDate.toLocalCalendar().getMonth() - 1,
							j + 1
					);
					DateTime.setDefaultCalendarType("JLL");
				} else {
					date = DateTime.fromGregorian(
							monthDate.toCalendar("GRE").getYear(),
							monthDate.toLocalCalendar().getMonth() - 1,
							j + 1
					);
					DateTime.setDefaultCalendarType("GRE");
				}
				// The label is just the day number in the display calendar.
				items.add(new CalendarItem(1, date, "" + date.toLocalCalendar().getDay(), false));
			}
		}
	}

	public void applyPrices(List<DatePrice> prices) {
		for(CalendarItem day : items) {
			// Placeholders have no date and would fail in isSameDate, so they are skipped along
			// with headers.
			if(day.isPlaceholder() || day.getType() != 1) continue;
			// Every day cell is compared with every price entry, so the work grows as days times
			// prices.
			for(DatePrice price : prices) {
				if(day.isSameDate(price.getAirDate())) {
					if(price.getCheapestPrice() > 0) {
						// The cast applies before the division, giving whole thousands: 1250700
						// shows as "1250". A zero or negative price leaves the subtitle unchanged.
						day.setSubtitle(String.valueOf((int) price.getCheapestPrice() / 1000));
					}
				}
			}
		}
		// A full refresh also rebinds visible headers, which reports them to the listener again.
		notifyDataSetChanged();
	}
}
