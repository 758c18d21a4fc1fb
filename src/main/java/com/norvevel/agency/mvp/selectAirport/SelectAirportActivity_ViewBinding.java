/*
 * Connects SelectAirportActivity's toolbar field to the view with id toolbar inside the given
 * source, and clears that field again on unbind.
 */
package com.norvevel.agency.mvp.selectAirport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvevel.agency.ui.views.SepehrToolbar;
import com.sepehrsystems.agency.skylink.R;

public class SelectAirportActivity_ViewBinding implements Unbinder {
  private SelectAirportActivity target;

  @UiThread
  public SelectAirportActivity_ViewBinding(SelectAirportActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is missing or has another
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SepehrToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAirportActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
