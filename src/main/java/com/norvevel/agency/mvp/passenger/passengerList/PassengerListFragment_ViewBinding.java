/*
 * Binds PassengerListFragment's five view fields from a source view and sends clicks on the submit
 * and add buttons to the fragment's handlers. Both clickable views are kept here so that unbind
 * can clear their listeners. unbind clears the fragment's fields and works once; a later call
 * throws IllegalStateException because the target is already null.
 */
package com.norvevel.agency.mvp.passenger.passengerList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvevel.agency.ui.views.MessageView;
import com.sepehrsystems.agency.skylink.R;

/**
 * Helper to bind
 */
public class PassengerListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind nulls it, and that null also shows the binding has been cleared.
   */
  private PassengerListFragment target;

  private View submitButtonView;

  private View addNewPassengerButtonView;

  @UiThread
  public PassengerListFragment_ViewBinding(final PassengerListFragment target, View source) {
    this.target = target;

    View view;
    target.passengersRecyclerView = Utils.findRequiredViewAsType(source, R.id.passengersRecyclerView, "field 'passengersRecyclerView'", RecyclerView.class);
    target.mainHolder = Utils.findRequiredView(source, R.id.listAndAddButtonHolder, "field 'mainHolder'");
    target.messageView = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'messageView'", MessageView.class);
    // One lookup gives both the submitButton field and the click target, so the same view gets the
    // cast and the listener.
    view = Utils.findRequiredView(source, R.id.submitPassengersButton, "field 'submitButton' and method 'onSubmitButtonClick'");
    target.submitButton = Utils.castView(view, R.id.submitPassengersButton, "field 'submitButton'", Button.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitButtonClick();
      }
    });
    target.addNewPassengerTitle = Utils.findRequiredViewAsType(source, R.id.addNewPassengerTitle, "field 'addNewPassengerTitle'", TextView.class);
    // The add button has no field in the fragment, only a click method, so it is found as a plain
    // View and held only here.
    view = Utils.findRequiredView(source, R.id.addNewPassengerButton, "method 'onAddPassengerButtonClick'");
    addNewPassengerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddPassengerButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PassengerListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passengersRecyclerView = null;
    target.mainHolder = null;
    target.messageView = null;
    target.submitButton = null;
    target.addNewPassengerTitle = null;

    // Listeners are cleared through the stored views, because the fragment's submitButton field
    // was nulled above and the add button has no field.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    addNewPassengerButtonView.setOnClickListener(null);
    addNewPassengerButtonView = null;
  }
}
