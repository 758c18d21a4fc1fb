/*
 * Binds DayViewHolder's tv field to the view with id tv as an AppCompatTextView and throws if it
 * is missing. unbind nulls the field and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.norvevel.agency.mvp.calendar.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sepehrsystems.agency.skylink.R;

public class DayViewHolder_ViewBinding implements Unbinder {
  private DayViewHolder target;

  @UiThread
  public DayViewHolder_ViewBinding(DayViewHolder target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
