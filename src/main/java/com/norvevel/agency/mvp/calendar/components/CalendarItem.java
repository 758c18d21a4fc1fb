package com.norvevel.agency.mvp.calendar.components;

import com.a.a.a.a_2;
import com.a.a.a.b.d;

/**
 * One grid entry. Type 1 is a day or placeholder cell, type 2 a month header.
 */
public class CalendarItem {
	private a_2 date;
	private String label;
	private String subtitle;
	private int type;
	private boolean selected;
	private boolean placeholder;
	private boolean disabled = false;
	private Boolean holiday = null;

	/**
	 * Placeholder cells have no date. holiday is set here, so isHoliday never needs the date.
	 */
	public CalendarItem(boolean placeholder, String label, boolean holiday) {
		this.placeholder = placeholder;
		this.type = 1;
		this.label = label;
		this.holiday = holiday;
	}

	/**
	 * disabled is fixed once, at construction.
	 */
	public CalendarItem(int type, a_2 date, String label, boolean selected) {
		this.type = type;
		this.date = date;
		this.label = label;
		this.selected = selected;
		this.disabled = a_2.a_3.a(date);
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

	public a_2 getDate() {
		return date;
	}

	public boolean isPlaceholder() {
		return placeholder;
	}

	/**
	 * Both dates are converted to the same calendar before their three fields are compared.
	 */
	public boolean isSameDate(a_2 date) {
		d dateG = date.b("GRE");
		d thisG = this.date.b("GRE");
		return dateG.n() == thisG.n()
				&& dateG.o() == thisG.o()
				&& dateG.p() == thisG.p();
	}

	boolean isDisabled() {
		return disabled;
	}

	public String getSubtitle() {
		// Never returns null. Empty means no price.
		if(subtitle == null) return "";
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public boolean isHoliday() {
		// Worked out from the date on first use and then cached.
		if(holiday == null) {
			holiday = getDate().b().r();
		}
		return holiday;
	}

	public void setHoliday(Boolean holiday) {
		this.holiday = holiday;
	}
}
