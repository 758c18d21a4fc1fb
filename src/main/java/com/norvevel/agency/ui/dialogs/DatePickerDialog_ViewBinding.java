/*
 * Butter Knife view binding for DatePickerDialog. The constructor fills the dialog's three
 * NumberPicker fields and its title view from the inflated layout. It wires the select and close
 * buttons to the dialog's handlers through debouncing listeners. The two buttons are kept only in
 * this class, so that unbind can detach their listeners after clearing the dialog's fields. unbind
 * may run only once, since it nulls target and throws on a repeat call.
 */
package com.norvevel.agency.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.NumberPicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sepehrsystems.agency.skylink.R;

public class DatePickerDialog_ViewBinding implements Unbinder {
  private DatePickerDialog target;

  private View selectButtonView;

  private View closeButtonView;

  @UiThread
  public DatePickerDialog_ViewBinding(final DatePickerDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or if the view is not of the given class.
    target.dayPicker = Utils.findRequiredViewAsType(source, R.id.dayPicker, "field 'dayPicker'", NumberPicker.class);
    target.monthPicker = Utils.findRequiredViewAsType(source, R.id.monthPicker, "field 'monthPicker'", NumberPicker.class);
    target.yearPicker = Utils.findRequiredViewAsType(source, R.id.yearPicker, "field 'yearPicker'", NumberPicker.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", AppCompatTextView.class);
    // The select button is not stored on the dialog; this field exists only so unbind can reach
    // it.
    view = Utils.findRequiredView(source, R.id.selectButton, "method 'onSubmitButtonClick'");
    selectButtonView = view;
    // Butter Knife's debouncing listener stops a rapid second tap from delivering the chosen date
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseButtonClick'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DatePickerDialog target = this.target;
    // A repeat call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's view fields are nulled so that it does not keep the destroyed view hierarchy.
    target.dayPicker = null;
    target.monthPicker = null;
    target.yearPicker = null;
    target.titleTv = null;

    // Listeners are removed before the references are dropped.
    selectButtonView.setOnClickListener(null);
    selectButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
