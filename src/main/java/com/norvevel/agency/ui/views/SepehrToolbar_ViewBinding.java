/*
 * ButterKnife binding for SepehrToolbar. It finds the start icon, end icon and title, assigns them
 * to the toolbar's fields and routes their clicks to onStartIconClick, onEndIconClick and
 * onTitleClick. Each view is also kept here so that unbind can remove its listener as well as
 * clear the fields.
 */
package com.norvevel.agency.ui.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sepehrsystems.agency.skylink.R;

public class SepehrToolbar_ViewBinding implements Unbinder {
  private SepehrToolbar target;

  private View startIconView;

  private View endIconView;

  private View titleView;

  @UiThread
  public SepehrToolbar_ViewBinding(SepehrToolbar target, View source) {
    this.target = target;

    View view;
    // The view is required: a missing toolbarStartIcon throws, and the message names both the
    // field and the click method bound to it.
    view = Utils.findRequiredView(source, R.id.toolbarStartIcon, "field 'startIcon' and method 'onStartIconClick'");
    target.startIcon = Utils.castView(view, R.id.toolbarStartIcon, "field 'startIcon'", AppCompatImageView.class);
    startIconView = view;
    // Clicks pass through DebouncingOnClickListener, which suppresses repeat clicks arriving in
    // quick succession before it calls the toolbar method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartIconClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbarEndIcon, "field 'endIcon' and method 'onEndIconClick'");
    target.endIcon = Utils.castView(view, R.id.toolbarEndIcon, "field 'endIcon'", AppCompatImageView.class);
    endIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEndIconClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbarTitle, "field 'title' and method 'onTitleClick'");
    target.title = Utils.castView(view, R.id.toolbarTitle, "field 'title'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTitleClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SepehrToolbar target = this.target;
    // Throws on a second call, because the first call clears target before doing anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startIcon = null;
    target.endIcon = null;
    target.title = null;

    // Clearing the listeners drops the anonymous listeners, each of which holds a reference to the
    // toolbar.
    startIconView.setOnClickListener(null);
    startIconView = null;
    endIconView.setOnClickListener(null);
    endIconView = null;
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
