/*
 * Butter Knife view binding for GetPhoneEmailDialog. The constructor fills the dialog's two
 * EditText fields and routes both the close and select buttons to the same onViewClicked handler.
 * That handler receives the clicked view and tells the buttons apart by id. The button views are
 * kept here so that unbind can detach their listeners, and unbind may run only once.
 */
package com.norvevel.agency.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sepehrsystems.agency.skylink.R;

public class GetPhoneEmailDialog_ViewBinding implements Unbinder {
  private GetPhoneEmailDialog target;

  private View closeButtonView;

  private View selectButtonView;

  @UiThread
  public GetPhoneEmailDialog_ViewBinding(final GetPhoneEmailDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not an AppCompatEditText.
    target.mobilePhoneEt = Utils.findRequiredViewAsType(source, R.id.mobilePhoneEt, "field 'mobilePhoneEt'", AppCompatEditText.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.emailEt, "field 'emailEt'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onViewClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, because the shared handler chooses its action from the
        // view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectButton, "method 'onViewClicked'");
    selectButtonView = view;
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
    GetPhoneEmailDialog target = this.target;
    // A repeat unbind throws, since target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobilePhoneEt = null;
    target.emailEt = null;

    // Listeners are removed so that the views no longer refer to the dialog.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    selectButtonView.setOnClickListener(null);
    selectButtonView = null;
  }
}
