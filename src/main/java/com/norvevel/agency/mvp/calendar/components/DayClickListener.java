/*
 * Callbacks from the calendar grid for a tapped day and for a bound month header.
 */
package com.norvevel.agency.mvp.calendar.components;

public interface DayClickListener {
	void onDaySelected(CalendarItem day);
	void onMonthHeaderShown(CalendarItem header);
}
