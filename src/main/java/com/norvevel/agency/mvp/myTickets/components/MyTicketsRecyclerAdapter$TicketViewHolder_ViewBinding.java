/*
 * Binds the eight child views of one ticket card into the holder's fields by resource id, and
 * clears them again on unbind. The constructor looks up each id under the source view and casts it
 * to the stated widget type. Unbind can run only once: a second call finds the target already null
 * and throws.
 */
package com.norvevel.agency.mvp.myTickets.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sepehrsystems.agency.skylink.R;

public class MyTicketsRecyclerAdapter$TicketViewHolder_ViewBinding implements Unbinder {
  private MyTicketsRecyclerAdapter.TicketViewHolder target;

  @UiThread
  public MyTicketsRecyclerAdapter$TicketViewHolder_ViewBinding(MyTicketsRecyclerAdapter.TicketViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is absent under source or the
    // view is of another type.
    target.flightDate = Utils.findRequiredViewAsType(source, R.id.flightDate, "field 'flightDate'", TextView.class);
    target.flightTime = Utils.findRequiredViewAsType(source, R.id.flightTime, "field 'flightTime'", TextView.class);
    target.direction = Utils.findRequiredViewAsType(source, R.id.direction, "field 'direction'", TextView.class);
    target.airlineName = Utils.findRequiredViewAsType(source, R.id.airlineName, "field 'airlineName'", TextView.class);
    target.airlineLogo = Utils.findRequiredViewAsType(source, R.id.airlineLogo, "field 'airlineLogo'", AppCompatImageView.class);
    target.reference = Utils.findRequiredViewAsType(source, R.id.reference, "field 'reference'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.showTicket = Utils.findRequiredViewAsType(source, R.id.showTicketButton, "field 'showTicket'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTicketsRecyclerAdapter.TicketViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a repeated unbind hits the check above instead
    // of running the nulling again.
    this.target = null;

    target.flightDate = null;
    target.flightTime = null;
    target.direction = null;
    target.airlineName = null;
    target.airlineLogo = null;
    target.reference = null;
    target.price = null;
    target.showTicket = null;
  }
}
