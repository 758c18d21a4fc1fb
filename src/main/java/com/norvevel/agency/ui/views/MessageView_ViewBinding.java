/*
 * ButterKnife binding that assigns MessageView's icon, title, message and button fields from the
 * inflated layout and nulls them on unbind. The icon and title ids resolve through the imported R
 * class, while message and button use the fully qualified app R class. A missing or mistyped view
 * makes the lookup throw with the field's name.
 */
package com.norvevel.agency.ui.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.chrisjenx.calligraphy.R;

public class MessageView_ViewBinding implements Unbinder {
  private MessageView target;

  @UiThread
  public MessageView_ViewBinding(MessageView target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", AppCompatImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, com.sepehrsystems.agency.skylink.R.id.message, "field 'message'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, com.sepehrsystems.agency.skylink.R.id.button, "field 'button'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageView target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.message = null;
    target.button = null;
  }
}
