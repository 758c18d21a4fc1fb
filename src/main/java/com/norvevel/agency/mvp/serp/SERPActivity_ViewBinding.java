/*
 * Connects SERPActivity's toolbar field to the view with id toolbar, and clears that field again
 * on unbind.
 */
package com.norvevel.agency.mvp.serp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvevel.agency.ui.views.SepehrToolbar;
import com.sepehrsystems.agency.skylink.R;

public class SERPActivity_ViewBinding implements Unbinder {
  private SERPActivity target;

  @UiThread
  public SERPActivity_ViewBinding(SERPActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks this id or the view has a different type,
    // so a layout change surfaces at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SepehrToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SERPActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
