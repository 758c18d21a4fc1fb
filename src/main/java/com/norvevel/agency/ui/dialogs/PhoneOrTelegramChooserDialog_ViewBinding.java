/*
 * Binds PhoneOrTelegramChooserDialog's two label fields and wires its phone and Telegram buttons
 * to the click handlers; unbind undoes both.
 */
package com.norvevel.agency.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sepehrsystems.agency.skylink.R;

public class PhoneOrTelegramChooserDialog_ViewBinding implements Unbinder {
  private PhoneOrTelegramChooserDialog target;

  /**
   * The dialog has no field for the buttons, so these references are the only way unbind can reach
   * them to remove their listeners.
   */
  private View phoneCallButtonView;

  private View telegramButtonView;

  @UiThread
  public PhoneOrTelegramChooserDialog_ViewBinding(final PhoneOrTelegramChooserDialog target,
      View source) {
    this.target = target;

    View view;
    target.callTv = Utils.findRequiredViewAsType(source, R.id.callTv, "field 'callTv'", TextView.class);
    target.telegramTv = Utils.findRequiredViewAsType(source, R.id.telegramTv, "field 'telegramTv'", TextView.class);
    // Fails when the id is missing from the layout, and the error names the handler method.
    view = Utils.findRequiredView(source, R.id.phoneCallButton, "method 'onPhoneCallClick'");
    phoneCallButtonView = view;
    // Debounced, so a quick double tap calls onPhoneCallClick once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhoneCallClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.telegramButton, "method 'onTelegramClick'");
    telegramButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTelegramClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneOrTelegramChooserDialog target = this.target;
    // Throws on a second unbind, since target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.callTv = null;
    target.telegramTv = null;

    phoneCallButtonView.setOnClickListener(null);
    phoneCallButtonView = null;
    telegramButtonView.setOnClickListener(null);
    telegramButtonView = null;
  }
}
