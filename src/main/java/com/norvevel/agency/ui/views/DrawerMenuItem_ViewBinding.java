/*
 * ButterKnife binding that fills DrawerMenuItem's five view fields from the inflated layout and
 * clears them again on unbind. The constructor runs when DrawerMenuItem calls ButterKnife.bind.
 * Each lookup throws with the field's name if its id is absent or the view has the wrong type.
 */
package com.norvevel.agency.ui.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sepehrsystems.agency.skylink.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class DrawerMenuItem_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as gone.
   */
  private DrawerMenuItem target;

  @UiThread
  public DrawerMenuItem_ViewBinding(DrawerMenuItem target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.menuItemIcon, "field 'icon'", AppCompatImageView.class);
    target.collapseIndicatorIcon = Utils.findRequiredViewAsType(source, R.id.collapseIndicatorIcon, "field 'collapseIndicatorIcon'", AppCompatImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.menuItemTitle, "field 'title'", TextView.class);
    target.expandableLayout = Utils.findRequiredViewAsType(source, R.id.expandable_layout, "field 'expandableLayout'", ExpandableLayout.class);
    target.subItemsHolder = Utils.findRequiredViewAsType(source, R.id.subItemsHolder, "field 'subItemsHolder'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawerMenuItem target = this.target;
    // unbind works only once: target is cleared before the fields, so a second call throws instead
    // of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.collapseIndicatorIcon = null;
    target.title = null;
    target.expandableLayout = null;
    target.subItemsHolder = null;
  }
}
