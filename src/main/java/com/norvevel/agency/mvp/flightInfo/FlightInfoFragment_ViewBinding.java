/*
 * Generated ButterKnife binder that sets each view field of FlightInfoFragment from the inflated
 * layout by id and attaches a click listener to the select button. It runs from
 * ButterKnife.bind(this, view) in onCreateView. unbind reverses the work: it nulls every field and
 * detaches the listener, and it can succeed only once.
 */
package com.norvevel.agency.mvp.flightInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sepehrsystems.agency.skylink.R;

public class FlightInfoFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind so that a second unbind call is detected.
   */
  private FlightInfoFragment target;

  /**
   * Held apart from target.selectFlightButton because unbind nulls the target fields and still
   * needs the view to remove its listener.
   */
  private View selectFlightButtonView;

  @UiThread
  public FlightInfoFragment_ViewBinding(final FlightInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is of another type; the
    // description string names the field in the error message.
    target.fullDate = Utils.findRequiredViewAsType(source, R.id.fullDateTv, "field 'fullDate'", TextView.class);
    target.gregorianDateInfo = Utils.findRequiredViewAsType(source, R.id.gregorianDateInfoTv, "field 'gregorianDateInfo'", TextView.class);
    target.departureTime = Utils.findRequiredViewAsType(source, R.id.departureTime, "field 'departureTime'", TextView.class);
    target.arrivalTime = Utils.findRequiredViewAsType(source, R.id.arrivalTime, "field 'arrivalTime'", TextView.class);
    target.departureAirport = Utils.findRequiredViewAsType(source, R.id.departureAirport, "field 'departureAirport'", TextView.class);
    target.arrivalAirport = Utils.findRequiredViewAsType(source, R.id.arrivalAirport, "field 'arrivalAirport'", TextView.class);
    target.flightNumber = Utils.findRequiredViewAsType(source, R.id.flightNumber, "field 'flightNumber'", TextView.class);
    target.flightClass = Utils.findRequiredViewAsType(source, R.id.flightClass, "field 'flightClass'", TextView.class);
    target.flightAirplane = Utils.findRequiredViewAsType(source, R.id.flightAirplane, "field 'flightAirplane'", TextView.class);
    target.flightDuration = Utils.findRequiredViewAsType(source, R.id.flightDuration, "field 'flightDuration'", TextView.class);
    target.airlineLogo = Utils.findRequiredViewAsType(source, R.id.airlineLogo, "field 'airlineLogo'", AppCompatImageView.class);
    target.airlineName = Utils.findRequiredViewAsType(source, R.id.airlineName, "field 'airlineName'", TextView.class);
    target.adultPrice = Utils.findRequiredViewAsType(source, R.id.adultPrice, "field 'adultPrice'", TextView.class);
    target.childPrice = Utils.findRequiredViewAsType(source, R.id.childPrice, "field 'childPrice'", TextView.class);
    target.infantPrice = Utils.findRequiredViewAsType(source, R.id.infantPrice, "field 'infantPrice'", TextView.class);
    // A plain findRequiredView is enough because the field is typed as View; the description names
    // both the field and the click method bound to it.
    View view = Utils.findRequiredView(source, R.id.selectFlightButton, "field 'selectFlightButton' and method 'onSelectFlightButtonClick'");
    target.selectFlightButton = view;
    selectFlightButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled a post
    // queued by the first, so a fast double tap calls onSelectFlightButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener calls back into the fragment through the final constructor parameter, not
        // through this.target, so it does not depend on that field.
        target.onSelectFlightButtonClick();
      }
    });
    target.adultTitle = Utils.findRequiredViewAsType(source, R.id.adultTitle, "field 'adultTitle'", TextView.class);
    target.childTitle = Utils.findRequiredViewAsType(source, R.id.childTitle, "field 'childTitle'", TextView.class);
    target.infantTitle = Utils.findRequiredViewAsType(source, R.id.infantTitle, "field 'infantTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlightInfoFragment target = this.target;
    // target is nulled just below, so unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fullDate = null;
    target.gregorianDateInfo = null;
    target.departureTime = null;
    target.arrivalTime = null;
    target.departureAirport = null;
    target.arrivalAirport = null;
    target.flightNumber = null;
    target.flightClass = null;
    target.flightAirplane = null;
    target.flightDuration = null;
    target.airlineLogo = null;
    target.airlineName = null;
    target.adultPrice = null;
    target.childPrice = null;
    target.infantPrice = null;
    target.selectFlightButton = null;
    target.adultTitle = null;
    target.childTitle = null;
    target.infantTitle = null;

    // Removing the listener drops the anonymous class's reference to the fragment held by the
    // button.
    selectFlightButtonView.setOnClickListener(null);
    selectFlightButtonView = null;
  }
}
