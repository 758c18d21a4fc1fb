/*
 * Butter Knife view binding for ChangeLanguageDialog. The constructor looks up the two language
 * buttons in the inflated layout, stores the Persian one in the dialog's field, and wires both to
 * the dialog's click handlers through debouncing listeners. The button views are also kept here so
 * that unbind can detach their listeners. unbind may run only once per binding.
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

public class ChangeLanguageDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ChangeLanguageDialog target;

  private View persianButtonView;

  private View englishButtonView;

  @UiThread
  public ChangeLanguageDialog_ViewBinding(final ChangeLanguageDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string is
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.changeLanguageToPersianButton, "field 'persianLanguageButton' and method 'onChangeLanguageToPersianButtonClick'");
    target.persianLanguageButton = Utils.castView(view, R.id.changeLanguageToPersianButton, "field 'persianLanguageButton'", TextView.class);
    persianButtonView = view;
    // Butter Knife's DebouncingOnClickListener ignores a further click that arrives before the
    // previous one has finished dispatching, so a double tap cannot run the language change twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeLanguageToPersianButtonClick();
      }
    });
    // The English button is not stored on the dialog; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.changeLanguageToEnglishButton, "method 'onChangeLanguageToEnglishButtonClick'");
    englishButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeLanguageToEnglishButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeLanguageDialog target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.persianLanguageButton = null;

    // Clearing the listeners stops the views from holding anonymous listeners that refer to the
    // old target.
    persianButtonView.setOnClickListener(null);
    persianButtonView = null;
    englishButtonView.setOnClickListener(null);
    englishButtonView = null;
  }
}
