/*
 * Binds MonthHeaderViewHolder's title field to the view with id monthTitle as a TextView and
 * throws if it is absent. unbind nulls the field and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.norvevel.agency.mvp.calendar.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sepehrsystems.agency.skylink.R;

public class MonthHeaderViewHolder_ViewBinding implements Unbinder {
  private MonthHeaderViewHolder target;

  @UiThread
  public MonthHeaderViewHolder_ViewBinding(MonthHeaderViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.monthTitle, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
