/*
 * Binds the activity's toolbar field to the view with the toolbar id and throws if it is missing
 * or of another type. Unbind nulls the field, and a second unbind throws because the target is
 * already cleared.
 */
package com.norvevel.agency.mvp.passenger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvevel.agency.ui.views.SepehrToolbar;
import com.sepehrsystems.agency.skylink.R;

public class PassengerActivity_ViewBinding implements Unbinder {
  private PassengerActivity target;

  @UiThread
  public PassengerActivity_ViewBinding(PassengerActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SepehrToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassengerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
