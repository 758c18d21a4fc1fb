/*
 * Fills an AirportViewHolder's airportName and airportIATA fields from the inflated row view, and
 * clears them again on unbind.
 */
package com.norvevel.agency.mvp.selectAirport.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sepehrsystems.agency.skylink.R;

public class AirportsRecyclerViewAdapter$AirportViewHolder_ViewBinding implements Unbinder {
  private AirportsRecyclerViewAdapter.AirportViewHolder target;

  /**
   * Must run on the UI thread, as the annotation marks.
   */
  @UiThread
  public AirportsRecyclerViewAdapter$AirportViewHolder_ViewBinding(AirportsRecyclerViewAdapter.AirportViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the row layout lacks that id or the view
    // there is not a TextView.
    target.airportName = Utils.findRequiredViewAsType(source, R.id.airportName, "field 'airportName'", TextView.class);
    target.airportIATA = Utils.findRequiredViewAsType(source, R.id.airportIATA, "field 'airportIATA'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirportsRecyclerViewAdapter.AirportViewHolder target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.airportName = null;
    target.airportIATA = null;
  }
}
