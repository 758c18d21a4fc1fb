/*
 * Offers a choice between phoning a contact and opening their Telegram. newInstance serializes the
 * contact item to JSON in the arguments, and onCreate parses it back. onCreateView shows the
 * values, and each button hands the matching value to IntentUtils and then cancels the dialog.
 */
package com.norvevel.agency.ui.dialogs;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norvevel.agency.ui.views.DrawerMenuItem;
import com.norvevel.agency.utils.IntentUtils;
import com.norvevel.agency.utils.LocaleUtils;
import com.sepehrsystems.agency.skylink.R;

public class PhoneOrTelegramChooserDialog extends TransparentDialog {

    @BindView(R.id.callTv)
    TextView callTv;
    @BindView(R.id.telegramTv)
    TextView telegramTv;

    private DrawerMenuItem.SubItem    contact;

    public static PhoneOrTelegramChooserDialog newInstance(DrawerMenuItem.SubItem item) {
        PhoneOrTelegramChooserDialog dialog = new PhoneOrTelegramChooserDialog();
        Bundle b = new Bundle();
        // The item travels as a JSON string and is parsed back in onCreate(Bundle).
        b.putString("KEY", new Gson().toJson(item));
        dialog.setArguments(b);
        return dialog;
    }

    // Restores the contact item from its JSON form in the arguments
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // On a parse failure the stack trace is printed and contact stays null, so
            // onCreateView leaves both labels as the layout sets them.
            contact = new Gson().fromJson(getArguments().getString("KEY"), DrawerMenuItem.SubItem.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Inflates the layout and shows the contact's phone and Telegram id
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_phone_telegram_chooser, container, false);
        ButterKnife.bind(this, view);
        if (contact != null) {
            // The label shows getDisplayValue while the call uses getData, so the shown value and
            // the dialed value can differ.
            callTv.setText(contact.getDisplayValue());
            // For a telegram value of abc the label reads @abc, but openTelegram receives the
            // value without the @.
            telegramTv.setText("@" + contact.getTelegram());
        }
        // Non-English locales use ANY_RTL, which picks right-to-left when the text has any strong
        // right-to-left character; other locales force left-to-right.
        if (LocaleUtils.isNonEnglish()) {
            callTv.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
            telegramTv.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
        } else {
            callTv.setTextDirection(View.TEXT_DIRECTION_LTR);
            telegramTv.setTextDirection(View.TEXT_DIRECTION_LTR);
        }
        return view;
    }

    @OnClick(R.id.phoneCallButton)
    void onPhoneCallClick() {
        IntentUtils.call(getContext(), contact.getData());
        // cancel closes the dialog as a cancellation, so the fragment's dismiss handling also
        // runs.
        getDialog().cancel();
    }

    @OnClick(R.id.telegramButton)
    void onTelegramClick() {
        IntentUtils.openTelegram(getContext(), contact.getTelegram());
        getDialog().cancel();
    }

    public void show(FragmentManager manager) {
        show(manager, "PhoneOrTelegramChooserDialog");
    }
}
