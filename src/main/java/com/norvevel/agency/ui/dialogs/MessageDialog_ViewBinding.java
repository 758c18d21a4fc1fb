/*
 * Connects MessageDialog's view fields to the views in the inflated layout and routes the two
 * button clicks to its handlers. ButterKnife.bind in MessageDialog.onCreateView creates it, and
 * unbind reverses each step.
 */
package com.norvevel.agency.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sepehrsystems.agency.skylink.R;

public class MessageDialog_ViewBinding implements Unbinder {
  private MessageDialog target;

  /**
   * Kept so that unbind can remove the click listener even after target.endButton has been
   * cleared.
   */
  private View endButtonView;

  private View startButtonView;

  @UiThread
  public MessageDialog_ViewBinding(final MessageDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when the id is absent from source, and the error names the quoted
    // field or method.
    target.icon = Utils.findRequiredViewAsType(source, R.id.dialogIcon, "field 'icon'", AppCompatImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.dialogTitle, "field 'title'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.dialogMessage, "field 'message'", TextView.class);
    view = Utils.findRequiredView(source, R.id.endButton, "field 'endButton' and method 'onEndButtonClick'");
    target.endButton = Utils.castView(view, R.id.endButton, "field 'endButton'", Button.class);
    endButtonView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a burst of taps
    // calls onEndButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEndButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.startButton, "field 'startButton' and method 'onStartButtonClick'");
    target.startButton = Utils.castView(view, R.id.startButton, "field 'startButton'", Button.class);
    startButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDialog target = this.target;
    // A second unbind throws, because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.message = null;
    target.endButton = null;
    target.startButton = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    endButtonView.setOnClickListener(null);
    endButtonView = null;
    startButtonView.setOnClickListener(null);
    startButtonView = null;
  }
}
