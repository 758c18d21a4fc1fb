/*
 * Links each of InvoiceFragment's twelve bound fields to its view in a layout, and clears all of
 * them on unbind. After unbind, the fragment no longer holds references into a discarded view
 * tree.
 */
package com.norvevel.agency.mvp.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sepehrsystems.agency.skylink.R;

public class InvoiceFragment_ViewBinding implements Unbinder {
  /**
   * The target fragment. It is null after unbind, which marks this binding as used up.
   */
  private InvoiceFragment fragment;

  @UiThread
  public InvoiceFragment_ViewBinding(InvoiceFragment fragment, View source) {
    this.fragment = fragment;

    // Each lookup fails at once, naming the field, if the id is missing or the view has a
    // different type. Every field that bindData and the view callbacks touch is required.
    fragment.wayInfo = Utils.findRequiredViewAsType(source, R.id.wayInfoTv, "field 'wayInfo'", TextView.class);
    fragment.dateInfo = Utils.findRequiredViewAsType(source, R.id.dateInfoTv, "field 'dateInfo'", TextView.class);
    fragment.adultCountTv = Utils.findRequiredViewAsType(source, R.id.adultCountTv, "field 'adultCountTv'", TextView.class);
    fragment.adultPrice = Utils.findRequiredViewAsType(source, R.id.adultPrice, "field 'adultPrice'", TextView.class);
    fragment.childCountTv = Utils.findRequiredViewAsType(source, R.id.childCountTv, "field 'childCountTv'", TextView.class);
    fragment.childPrice = Utils.findRequiredViewAsType(source, R.id.childPrice, "field 'childPrice'", TextView.class);
    fragment.infantCountTv = Utils.findRequiredViewAsType(source, R.id.infantCountTv, "field 'infantCountTv'", TextView.class);
    fragment.infantPrice = Utils.findRequiredViewAsType(source, R.id.infantPrice, "field 'infantPrice'", TextView.class);
    fragment.totalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", TextView.class);
    // The gateway list must be a RecyclerView, because bindData sets the gateway adapter on it.
    fragment.gatewaysRecycler = Utils.findRequiredViewAsType(source, R.id.gatewaysRecycler, "field 'gatewaysRecycler'", RecyclerView.class);
    fragment.reference = Utils.findRequiredViewAsType(source, R.id.reference, "field 'reference'", TextView.class);
    fragment.remainedReserveTime = Utils.findRequiredViewAsType(source, R.id.remainedReserveTime, "field 'remainedReserveTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceFragment fragment = this.fragment;
    // A second unbind on the same binding throws, because the fragment field was nulled the first
    // time.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Every field assigned in the constructor is nulled here, so a field added there needs a
    // matching line.
    fragment.wayInfo = null;
    fragment.dateInfo = null;
    fragment.adultCountTv = null;
    fragment.adultPrice = null;
    fragment.childCountTv = null;
    fragment.childPrice = null;
    fragment.infantCountTv = null;
    fragment.infantPrice = null;
    fragment.totalPrice = null;
    fragment.gatewaysRecycler = null;
    fragment.reference = null;
    fragment.remainedReserveTime = null;
  }
}
