/*
 * Represents one cell or header of the calendar grid. Items built with a date are days or month
 * headers; they are disabled when the date is before today, and their holiday status is worked out
 * on first request. Items built with a label only are type-1 placeholders, weekday names and blank
 * cells, with no date and a fixed holiday flag.
 */
package com.norvevel.agency.mvp.calendar.components;

import com.calendar.core.date.CalendarDate;
import com.calendar.core.date.DateTime;

public class CalendarItem {
	private DateTime date;
	private String label;
	private String subtitle;
	private int type;
	private boolean selected;
	private boolean placeholder;
	private boolean disabled = false;
	private Boolean holiday = null;

	public CalendarItem(boolean placeholder, String label, boolean holiday) {
		this.placeholder = placeholder;
		this.type = 1;
		this.label = label;
		this.holiday = holiday;
	}

	public CalendarItem(int type, DateTime date, String label, boolean selected) {
		this.type = type;
		this.date = date;
		this.label = label;
		this.selected = selected;
		this.disabled = DateTime.Utils.isBeforeToday(date);
	}

	public String getLabel() {
		return label;
	}

	public int getType() {
		return type;
	}

	public boolean isHeader() {
		return type == 2;
	}

	public DateTime getDate() {
		return date;
	}

	public boolean isPlaceholder() {
		return placeholder;
	}

	/**
	 * Compares Gregorian year, month and day, so items built in Jalali still match API dates. Both
	 * dates must be non-null, which rules out placeholders.
	 */
	public boolean isSameDate(DateTime date) {
		CalendarDate dateG = date.toCalendar("GRE");
		CalendarDate thisG = this.date.toCalendar("GRE");
		return dateG.getYear() == thisG.getYear()
				&& dateG.getMonth() == thisG.getMonth()
				&& dateG.getDay() == thisG.getDay();
	}

	boolean isDisabled() {
		return disabled;
	}

	public String getSubtitle() {
		// Returns an empty string rather than null, so callers can test it with TextUtils.isEmpty.
		if(subtitle == null) return "";
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public boolean isHoliday() {
		// Computed once from the local calendar and then cached; it needs a date, so it applies
		// only to items built with the dated constructor.
		if(holiday == null) {
			holiday = getDate().toLocalCalendar().isHoliday();
		}
		return holiday;
	}

	public void setHoliday(Boolean holiday) {
		this.holiday = holiday;
	}
}
