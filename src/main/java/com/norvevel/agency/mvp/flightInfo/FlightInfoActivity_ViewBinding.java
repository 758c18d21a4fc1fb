/*
 * Generated ButterKnife binder that sets FlightInfoActivity's toolbar field from the content view
 * and clears it again on unbind.
 */
package com.norvevel.agency.mvp.flightInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvevel.agency.ui.views.SepehrToolbar;
import com.sepehrsystems.agency.skylink.R;

public class FlightInfoActivity_ViewBinding implements Unbinder {
  private FlightInfoActivity target;

  @UiThread
  public FlightInfoActivity_ViewBinding(FlightInfoActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists or it is not a SepehrToolbar; the description string
    // names the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SepehrToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlightInfoActivity target = this.target;
    // target is nulled below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
