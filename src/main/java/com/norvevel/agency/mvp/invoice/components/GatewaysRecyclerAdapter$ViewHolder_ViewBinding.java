/*
 * Wires a gateway cell's ViewHolder to its child views: the constructor finds the icon, name and
 * holder views inside the source view and stores them in the holder's fields, and unbind clears
 * those fields again. Each lookup is required, so a missing or wrongly typed view makes the
 * constructor throw.
 */
package com.norvevel.agency.mvp.invoice.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvevel.agency.ui.views.RTLRelativeLayout;

import uk.co.chrisjenx.calligraphy.R;

public class GatewaysRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GatewaysRecyclerAdapter.ViewHolder target;

  @UiThread
  public GatewaysRecyclerAdapter$ViewHolder_ViewBinding(GatewaysRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", AppCompatImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.sepehrsystems.agency.skylink.R.id.name, "field 'name'", AppCompatTextView.class);
    target.holder = Utils.findRequiredViewAsType(source, com.sepehrsystems.agency.skylink.R.id.holder, "field 'holder'", RTLRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GatewaysRecyclerAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields are reset, so a second unbind fails fast with
    // IllegalStateException instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.holder = null;
  }
}
