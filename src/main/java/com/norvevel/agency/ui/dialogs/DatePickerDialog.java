/*
 * A date picker dialog with three NumberPickers for day, month and year in a calendar system named
 * by calendarType. newInstance stores the title, calendar type, year bounds and an optional start
 * time in the arguments, and onCreate reads them back. The chosen date lives in the calendar
 * field. Each picker change builds a new date from it, then rebuilds all three pickers so that
 * their ranges and positions match that date. The select button passes the date to the listener
 * given through showWithListener.
 */
package com.norvevel.agency.ui.dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calendar.core.date.DateTime;
import com.sepehrsystems.agency.skylink.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DatePickerDialog extends TransparentDialog {

    private String calendarType;
    private String title;
    /**
     * Bounds 2 lists the hundred years up to today, and bounds 1 lists today onward; any other
     * value leaves the year list empty.
     */
    private int bounds;
    /**
     * The currently chosen date, replaced whenever any picker changes.
     */
    private DateTime calendar;
    private List<String> days;
    private List<String> months;
    private List<String> years;
    private DateSelectionListener listener;

    @BindView(R.id.dayPicker)
    NumberPicker dayPicker;
    @BindView(R.id.monthPicker)
    NumberPicker monthPicker;
    @BindView(R.id.yearPicker)
    NumberPicker yearPicker;
    @BindView(R.id.title)
    AppCompatTextView titleTv;

    public static DatePickerDialog newInstance( String title, String calendarType, Long selectedTime, int bounds) {
        DatePickerDialog datePickerDialog = new DatePickerDialog();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", title);
        bundle.putString("CALENDAR_TYPE", calendarType);
        bundle.putInt("BOUNDS", bounds);
        // The time is stored as a string and is left out when null; onCreate then treats the
        // missing key as today.
        if (selectedTime != null)
            bundle.putString("SELECTED_DATE", String.valueOf(selectedTime));
        datePickerDialog.setArguments(bundle);
        return datePickerDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is assumed non-null, so the dialog must be created through newInstance.
        this.title = getArguments().getString("TITLE");
        this.calendarType = getArguments().getString("CALENDAR_TYPE");
        String time = getArguments().getString("SELECTED_DATE", null);
       this.bounds = getArguments().getInt("BOUNDS");
        if (time == null)
            this.calendar = new DateTime();
        else
            this.calendar = new DateTime(Long.parseLong(time));
        // The style is set in onCreate so that it is in place before the framework builds the
        // dialog.
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //noinspection ConstantConditions
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        View view = inflater.inflate(R.layout.dialog_date_picker, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews(){
        titleTv.setText(title);
        updateDays();
        updateMonths();
        updateYears();
    }

    private void updateDays() {
        days = new ArrayList<>();
        // The day list holds "1" up to the month's length, for example "1" to "30" for a
        // thirty-day month.
        for (int i = 1; i <= calendar.toCalendar(calendarType).getDaysInMonth(); i++) {
            days.add(String.valueOf(i));
        }
        // Displayed values are cleared before the range changes, so the old array is never paired
        // with a new range it does not cover.
        dayPicker.setDisplayedValues(null);
        dayPicker.setMaxValue(days.size() - 1);
        dayPicker.setMinValue(0);
        dayPicker.setDisplayedValues(days.toArray(new String[0]));
        // Picker positions are zero-based while getDay is one-based, so day 15 sits at position
        // 14.
        dayPicker.setValue(calendar.toCalendar(calendarType).getDay() - 1);
        dayPicker.setOnValueChangedListener(dayChangeListener);
    }

    private void updateMonths() {
        months = new ArrayList<>();
        for (String month : calendar.toCalendar(calendarType).getMonthNames()) {
            // Empty month names are skipped, and the picker position is taken as getMonth() - 1.
            if (!TextUtils.isEmpty(month)) {
                months.add(month);
            }
        }
        monthPicker.setDisplayedValues(null);
        monthPicker.setMaxValue(months.size() - 1);
        monthPicker.setMinValue(0);
        monthPicker.setDisplayedValues(months.toArray(new String[0]));
        monthPicker.setValue(calendar.toCalendar(calendarType).getMonth() - 1);
        monthPicker.setOnValueChangedListener(monthChangeListener);
    }

    private void updateYears() {
        years = new ArrayList<>();
        DateTime todayCalendar = new DateTime();
        int todayYear = todayCalendar.toCalendar(calendarType).getYear();
        // bounds 2: the last hundred years, bounds 1: the next hundred years
        if (bounds == 2) {
            for (int i = todayYear - 100; i <= todayYear; i++) {
                years.add(String.valueOf(i));
            }
        }
        else if (bounds == 1){
            for (int i = 0; i < 100; i++) {
                years.add(String.valueOf(todayYear + i));
            }
        }
        // Reversed so the newest year is at position 0. For example, with bounds 2 and a current
        // year of 1400, position 0 is 1400 and position 100 is 1300.
        Collections.reverse(years);
        yearPicker.setDisplayedValues(null);
        yearPicker.setMaxValue(years.size() - 1);
        yearPicker.setMinValue(0);
        yearPicker.setDisplayedValues(years.toArray(new String[0]));
        // The picker is moved to the position whose text equals the chosen year; if that year is
        // not in the list, no setValue is made.
        for (String year : years) {
            if (year.contentEquals("" + calendar.toCalendar(calendarType).getYear())) {
                yearPicker.setValue(years.indexOf(year));
                break;
            }
        }
        yearPicker.setOnValueChangedListener(yearChangeListener);
    }

    /**
     * The date in that year and zero-based month, with the kept day lowered to the month's length.
     */
    private DateTime dateKeepingDay(int year, int month, int day) {
        int maxDayInMonth = new DateTime(calendarType, year, month, 1).toCalendar(calendarType).getDaysInMonth();
        // A kept day beyond the new month's length is lowered to it. For example, day 31 moved
        // into a 30-day month becomes day 30.
        if (maxDayInMonth < day)
            day = maxDayInMonth;
        return new DateTime(calendarType, year, month, day);
    }

    NumberPicker.OnValueChangeListener yearChangeListener = new NumberPicker.OnValueChangeListener() {

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // The listener is detached here and re-attached at the end of updateYears.
            yearPicker.setOnValueChangedListener(null);
            // newVal indexes the reversed list, so the year is read from its text rather than
            // computed from the position.
            int newYear = Integer.parseInt(years.get(newVal));
            // getMonth is one-based, while dateKeepingDay takes a zero-based month.
            int month = calendar.toCalendar(calendarType).getMonth() - 1;
            int day = calendar.toCalendar(calendarType).getDay();
            calendar = dateKeepingDay(newYear, month, day);
            // All three pickers are rebuilt, because a new year can change both the month's length
            // and the chosen day.
            updateYears();
            updateMonths();
            updateDays();
        }

    };

    NumberPicker.OnValueChangeListener monthChangeListener = new NumberPicker.OnValueChangeListener() {

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            monthPicker.setOnValueChangedListener(null);
            int year = calendar.toCalendar(calendarType).getYear();
            int day = calendar.toCalendar(calendarType).getDay();
            // newVal is already the zero-based month position and is passed as it is.
            calendar = dateKeepingDay(year, newVal, day);
            updateYears();
            updateMonths();
            updateDays();
        }

    };

    NumberPicker.OnValueChangeListener dayChangeListener = new NumberPicker.OnValueChangeListener() {

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            dayPicker.setOnValueChangedListener(null);
            int year = calendar.toCalendar(calendarType).getYear();
            int month = calendar.toCalendar(calendarType).getMonth() - 1;
            // No clamping is needed here, because the day picker's range is exactly the current
            // month's length.
            calendar = new DateTime(calendarType, year, month, newVal + 1);
            updateYears();
            updateMonths();
            updateDays();
        }

    };

    @OnClick(R.id.selectButton)
    public void onSubmitButtonClick() {
        // With no listener, for example when shown through plain show(), the button only closes
        // the dialog.
        if (listener != null)
            listener.onDateSelected(calendar);
        getDialog().cancel();
    }

    @OnClick(R.id.closeButton)
    public void onCloseButtonClick() {
        getDialog().cancel();
    }

    public void showWithListener(FragmentManager fragmentManager, DateSelectionListener listener){
        this.listener  = listener;
        // The dialog is shown under an empty fragment tag.
        show(fragmentManager, "");
    }

    public interface DateSelectionListener{
        void onDateSelected(DateTime calendar);
    }
}
