/*
 * Connects InvoiceActivity's toolbar field to the SepehrToolbar found in a given view tree, and
 * clears that reference again on unbind.
 */
package com.norvevel.agency.mvp.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvevel.agency.ui.views.SepehrToolbar;
import com.sepehrsystems.agency.skylink.R;

public class InvoiceActivity_ViewBinding implements Unbinder {
  private InvoiceActivity activity;

  @UiThread
  public InvoiceActivity_ViewBinding(InvoiceActivity activity, View source) {
    this.activity = activity;

    // Fails at once if the layout has no R.id.toolbar or that view is not a SepehrToolbar.
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SepehrToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceActivity activity = this.activity;
    // The activity reference is nulled on the next line, so a second unbind throws here.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.toolbar = null;
  }
}
