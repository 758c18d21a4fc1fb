/*
 * Connects SERPFragment's five views to their layout ids and routes the next-day, previous-day,
 * swap and sort buttons to onViewClicked through debounced click listeners. The four button views
 * are held in fields so that unbind can remove their listeners and drop every view reference.
 */
package com.norvevel.agency.mvp.serp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvevel.agency.ui.views.MessageView;
import com.sepehrsystems.agency.skylink.R;

public class SERPFragment_ViewBinding implements Unbinder {
  private SERPFragment target;

  /**
   * Kept only so that unbind can detach the click listeners.
   */
  private View nextDayButton;
  private View previousDayButton;
  private View swapWaysButton;
  private View sortButton;

  @UiThread
  public SERPFragment_ViewBinding(final SERPFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.serpRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'messageView'", MessageView.class);
    target.dateInfo = Utils.findRequiredViewAsType(source, R.id.dateInfoTv, "field 'dateInfo'", TextView.class);
    target.gregorianDateInfo = Utils.findRequiredViewAsType(source, R.id.gregorianDateInfoTv, "field 'gregorianDateInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nextDayButton, "method 'onViewClicked'");
    nextDayButton = view;
    // ButterKnife's debouncing listener drops a click that comes right after another debounced
    // click, before the next main-thread frame. Quick double taps on these buttons therefore reach
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four buttons call the same method, which switches on the clicked view's id. Adding a
        // button to the binding without a matching case does nothing.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.previousDayButton, "method 'onViewClicked'");
    previousDayButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.swapWaysButton, "method 'onViewClicked'");
    swapWaysButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sortButton, "method 'onViewClicked'");
    sortButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SERPFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.messageView = null;
    target.dateInfo = null;
    target.gregorianDateInfo = null;

    // Removing the listeners stops these views from keeping the fragment reachable after unbind.
    nextDayButton.setOnClickListener(null);
    nextDayButton = null;
    previousDayButton.setOnClickListener(null);
    previousDayButton = null;
    swapWaysButton.setOnClickListener(null);
    swapWaysButton = null;
    sortButton.setOnClickListener(null);
    sortButton = null;
  }
}
