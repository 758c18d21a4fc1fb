/*
 * Binds the fragment's recycler view and message view from its inflated root into the matching
 * fields, and clears both fields on unbind. Each lookup is required, so a missing or wrongly typed
 * view makes the constructor throw. Calling unbind twice throws, because the target reference is
 * cleared first.
 */
package com.norvevel.agency.mvp.myTickets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvevel.agency.ui.views.MessageView;
import com.sepehrsystems.agency.skylink.R;

public class MyTicketsFragment_ViewBinding implements Unbinder {
  private MyTicketsFragment target;

  @UiThread
  public MyTicketsFragment_ViewBinding(MyTicketsFragment target, View source) {
    this.target = target;

    target.myTicketsRecyclerView = Utils.findRequiredViewAsType(source, R.id.myTicketsRecyclerView, "field 'myTicketsRecyclerView'", RecyclerView.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'messageView'", MessageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTicketsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTicketsRecyclerView = null;
    target.messageView = null;
  }
}
