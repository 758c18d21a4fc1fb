/*
 * Wires the add-passenger fragment's form fields to views found in a source view by id, and hooks
 * three clickable views to fragment methods. The constructor looks up each view, casts it to the
 * field's declared type and keeps the three clickable views in its own fields so that unbind can
 * detach their listeners later. unbind works once after construction: it clears the fragment's
 * view fields and the listeners, and a second call throws IllegalStateException because the target
 * reference is already null.
 */
package com.norvevel.agency.mvp.passenger.addNewPassenger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sepehrsystems.agency.skylink.R;

/**
 * Binds the fragment field to views
 */
public class AddNewPassengerFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, and that null also marks the binding
   * as already cleared.
   */
  private AddNewPassengerFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the fragment's own birthDateEt
   * field is cleared separately.
   */
  private View birthDateView;

  private View expirationPassportDateView;

  private View savePassengerButtonView;

  /**
   * Each Utils lookup throws when the id is missing or the view has the wrong type, and the quoted
   * string names the field or method in that error.
   */
  @UiThread
  public AddNewPassengerFragment_ViewBinding(final AddNewPassengerFragment target, View source) {
    this.target = target;

    View view;
    target.genderSpinner = Utils.findRequiredViewAsType(source, R.id.gender, "field 'genderSpinner'", AppCompatSpinner.class);
    target.nationalitySpinner = Utils.findRequiredViewAsType(source, R.id.nationality, "field 'nationalitySpinner'", AppCompatSpinner.class);
    target.firstNameEt = Utils.findRequiredViewAsType(source, R.id.firstName, "field 'firstNameEt'", AppCompatEditText.class);
    target.lastNameEt = Utils.findRequiredViewAsType(source, R.id.lastName, "field 'lastNameEt'", AppCompatEditText.class);
    target.idCodeEt = Utils.findRequiredViewAsType(source, R.id.idCode, "field 'idCodeEt'", AppCompatEditText.class);
    // One lookup serves both the field and the click handler, so the same view object is cast,
    // stored here and given a listener.
    view = Utils.findRequiredView(source, R.id.birthDate, "field 'birthDateEt' and method 'onIranianBirthDateClick'");
    target.birthDateEt = Utils.castView(view, R.id.birthDate, "field 'birthDateEt'", AppCompatEditText.class);
    birthDateView = view;
    // The debouncing listener passes a click on to doClick only when no earlier click is still
    // being handled, so a quick double tap calls onIranianBirthDateClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIranianBirthDateClick();
      }
    });
    target.idCodeBirthDateHolder = Utils.findRequiredViewAsType(source, R.id.idCodeBirthDateHolder, "field 'idCodeBirthDateHolder'", LinearLayout.class);
    target.passportNumberEt = Utils.findRequiredViewAsType(source, R.id.passportNumberEt, "field 'passportNumberEt'", AppCompatEditText.class);
    target.passportRegistrantSpinner = Utils.findRequiredViewAsType(source, R.id.passportRegistrantSpinner, "field 'passportRegistrantSpinner'", AppCompatSpinner.class);
    target.passportNumberRegistrantHolder = Utils.findRequiredViewAsType(source, R.id.passportNumberRegistrantHolder, "field 'passportNumberRegistrantHolder'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.expirationPassportDateEt, "field 'expirationPassportDateEt' and method 'onExpirationPassportClick'");
    target.expirationPassportDateEt = Utils.castView(view, R.id.expirationPassportDateEt, "field 'expirationPassportDateEt'", AppCompatEditText.class);
    expirationPassportDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Clicks on the expiry date field go to onExpirationPassportClick in the same way as the
        // birth date field.
        target.onExpirationPassportClick();
      }
    });
    target.passportBirthDateExpirationHolder = Utils.findRequiredViewAsType(source, R.id.passportBirthDateExpirationHolder, "field 'passportBirthDateExpirationHolder'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.savePassengerButton, "field 'savePassengerButton' and method 'onSavePassengerButtonClick'");
    target.savePassengerButton = Utils.castView(view, R.id.savePassengerButton, "field 'savePassengerButton'", AppCompatButton.class);
    savePassengerButtonView = view;
    // Save clicks reach onSavePassengerButtonClick on the fragment, which starts the save path.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSavePassengerButtonClick();
      }
    });
    // These holders are looked up as plain View with no cast, so any view type at these ids is
    // accepted.
    target.nationalityHolder = Utils.findRequiredView(source, R.id.nationalityHolder, "field 'nationalityHolder'");
    target.passportRegistrantHolder = Utils.findRequiredView(source, R.id.passportRegistrantHolder, "field 'passportRegistrantHolder'");
    target.idCodeHolder = Utils.findRequiredView(source, R.id.idCodeHolder, "field 'idCodeHolder'");
    target.passportInfoWarning = Utils.findRequiredView(source, R.id.passportInfoWarningHolder, "field 'passportInfoWarning'");
    target.passportWarningMessage = Utils.findRequiredViewAsType(source, R.id.passportWarningMessage, "field 'passportWarningMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewPassengerFragment target = this.target;
    // The target is read into a local before the field is nulled, so the fields below can still be
    // cleared, while a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.genderSpinner = null;
    target.nationalitySpinner = null;
    target.firstNameEt = null;
    target.lastNameEt = null;
    target.idCodeEt = null;
    target.birthDateEt = null;
    target.idCodeBirthDateHolder = null;
    target.passportNumberEt = null;
    target.passportRegistrantSpinner = null;
    target.passportNumberRegistrantHolder = null;
    target.expirationPassportDateEt = null;
    target.passportBirthDateExpirationHolder = null;
    target.savePassengerButton = null;
    target.nationalityHolder = null;
    target.passportRegistrantHolder = null;
    target.idCodeHolder = null;
    target.passportInfoWarning = null;
    target.passportWarningMessage = null;

    // Listeners are detached through the views stored here, because the matching fragment fields
    // were set to null just above.
    birthDateView.setOnClickListener(null);
    birthDateView = null;
    expirationPassportDateView.setOnClickListener(null);
    expirationPassportDateView = null;
    savePassengerButtonView.setOnClickListener(null);
    savePassengerButtonView = null;
  }
}
