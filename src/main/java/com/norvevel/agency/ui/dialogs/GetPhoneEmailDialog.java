/*
 * A dialog that asks for a mobile number and an email, filling both fields from AppPreferences
 * when values are saved. The select button checks both fields in a fixed order, and the first
 * failing check shows a toast and keeps the dialog open. When all checks pass, it writes both
 * values back to AppPreferences, passes them to the listener set by showWithListener, and closes
 * the dialog. The close button only cancels.
 */
package com.norvevel.agency.ui.dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvevel.agency.ui.Toasts;
import com.norvevel.agency.utils.AppPreferences;
import com.sepehrsystems.agency.skylink.R;

public class GetPhoneEmailDialog extends TransparentDialog {

    @BindView(R.id.mobilePhoneEt)
    AppCompatEditText mobilePhoneEt;
    @BindView(R.id.emailEt)
    AppCompatEditText emailEt;
    private ContactListener listener;

    public static GetPhoneEmailDialog newInstance() {
        return new GetPhoneEmailDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_get_phone_email, container, false);
        ButterKnife.bind(this, view);
        // Fields are filled after binding, because the EditText fields are null until then.
        prefillFields();
        return view;
    }

    private void prefillFields() {
        String phoneNumber = AppPreferences.getUserMobile();
        String email = AppPreferences.getUserEmail();
        // Empty saved values are not written into the fields.
        if (!TextUtils.isEmpty(phoneNumber))
            mobilePhoneEt.setText(phoneNumber);
        if (!TextUtils.isEmpty(email))
            emailEt.setText(email);
    }

    public void showWithListener(FragmentManager fragmentManager, ContactListener listener) {
        this.listener = listener;
        show(fragmentManager, "GetPhoneEmailDialog");
    }

    public interface ContactListener {
        void onContactSaved(String phoneNumber, String email);
    }

    @OnClick({R.id.closeButton, R.id.selectButton})
    public void onViewClicked(View view) {
        // Clicks are ignored once the fragment is no longer added, since getContext and getDialog
        // are needed below.
        if (!isAdded()) return;
        switch (view.getId()) {
            case R.id.closeButton:
                getDialog().cancel();
                break;
            case R.id.selectButton:
                // Checks run in this order: empty phone, empty email, phone format, email format;
                // a failure breaks out of the switch with the dialog still open.
                if (TextUtils.isEmpty(mobilePhoneEt.getText().toString())){
                    Toasts.showToast(getContext(), R.string.mobilePhoneNumberCantBeEmpty);
                    break;
                }
                if (TextUtils.isEmpty(emailEt.getText().toString())) {
                    Toasts.showToast(getContext(), R.string.emailAddressCantBeEmpty);
                    break;
                }
                if (!isPhoneValid()) {
                    Toasts.showToast(getContext(), R.string.mobilePhoneNumberIsNotValid);
                    break;
                }
                if (!isEmailValid()) {
                    Toasts.showToast(getContext(), R.string.emailAddressIsNotValid);
                    break;
                }
                String phoneNumber = mobilePhoneEt.getText().toString();
                String email = emailEt.getText().toString();
                // Values are saved before the listener runs, so the listener reads the same data
                // that was stored.
                AppPreferences.setUserMobile(phoneNumber);
                AppPreferences.setUserEmail(email);
                if (listener != null) {
                    listener.onContactSaved(phoneNumber, email);
                }
                getDialog().cancel();
                break;
        }
    }

    private boolean isPhoneValid() {
        String phone = mobilePhoneEt.getText().toString();
        // A valid number is non-empty, made only of digits, and starts with 0. For example,
        // "09120000000" passes, "9120000000" fails for lacking the leading 0, and "+989120000000"
        // fails on the plus sign.
        return !TextUtils.isEmpty(phone) && TextUtils.isDigitsOnly(phone) && phone.startsWith("0");
    }

    private boolean isEmailValid() {
        String email = emailEt.getText().toString();
        // True only when the text is non-empty and fully matches Android's Patterns.EMAIL_ADDRESS.
        return !(TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches());
    }
}
