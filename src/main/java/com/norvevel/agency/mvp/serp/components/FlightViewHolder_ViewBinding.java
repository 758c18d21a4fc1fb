/*
 * Looks up each annotated view of a FlightViewHolder in its row by id and assigns it to the
 * matching field, failing if any view is missing or has the wrong type. unbind later nulls those
 * same fields and drops the target, so a binding can be released only once.
 */
package com.norvevel.agency.mvp.serp.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sepehrsystems.agency.skylink.R;

public class FlightViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which also marks the binding as already cleared.
   */
  private FlightViewHolder target;

  @UiThread
  public FlightViewHolder_ViewBinding(FlightViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is absent from the
    // row or the view is not of the given class.
    target.airlineName = Utils.findRequiredViewAsType(source, R.id.airlineName, "field 'airlineName'", TextView.class);
    target.departureTime = Utils.findRequiredViewAsType(source, R.id.departureTime, "field 'departureTime'", TextView.class);
    target.arrivalTime = Utils.findRequiredViewAsType(source, R.id.arrivalTime, "field 'arrivalTime'", TextView.class);
    target.flightPrice = Utils.findRequiredViewAsType(source, R.id.flightPrice, "field 'flightPrice'", TextView.class);
    target.availableSeat = Utils.findRequiredViewAsType(source, R.id.availableSeat, "field 'availableSeat'", TextView.class);
    target.airlineLogo = Utils.findRequiredViewAsType(source, R.id.airlineLogo, "field 'airlineLogo'", AppCompatImageView.class);
    target.flightNumber = Utils.findRequiredViewAsType(source, R.id.flightNumber, "field 'flightNumber'", TextView.class);
    target.flightDuration = Utils.findRequiredViewAsType(source, R.id.flightDuration, "field 'flightDuration'", TextView.class);
    target.arrivalLocation = Utils.findRequiredViewAsType(source, R.id.arrivalLocation, "field 'arrivalLocation'", TextView.class);
    target.departureLocation = Utils.findRequiredViewAsType(source, R.id.departureLocation, "field 'departureLocation'", TextView.class);
    target.businessTag = Utils.findRequiredViewAsType(source, R.id.businessTag, "field 'businessTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first so that this binding forgets it before the fields are
    // nulled through the copy.
    FlightViewHolder target = this.target;
    // A second unbind fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.airlineName = null;
    target.departureTime = null;
    target.arrivalTime = null;
    target.flightPrice = null;
    target.availableSeat = null;
    target.airlineLogo = null;
    target.flightNumber = null;
    target.flightDuration = null;
    target.arrivalLocation = null;
    target.departureLocation = null;
    target.businessTag = null;
  }
}
