/*
 * Pairs the calendar screen's view and presenter. The view receives price lists and progress or
 * error signals, and the presenter, besides start from BasePresenter, is told each time a month
 * header is bound.
 */
package com.norvevel.agency.mvp.calendar;

import com.norvevel.agency.model.DatePrice;
import com.norvevel.agency.mvp.BasePresenter;
import com.norvevel.agency.mvp.BaseView;
import com.norvevel.agency.mvp.calendar.components.CalendarItem;

import java.util.List;

public interface CalendarContract {

	interface CalendarContractView extends BaseView<CalendarContractPresenter> {
		void showDays(List<DatePrice> prices);
		void showError(String message);
		void hideProgress();
		void showProgress();
	}

	interface CalendarContractPresenter extends BasePresenter {
		void onMonthHeaderShown(CalendarItem header);
	}
}
