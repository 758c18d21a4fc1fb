/*
 * A dialog offering English and Persian as the app language. Each button compares its language
 * code with the saved locale. If they differ, it cancels the dialog, asks SepehrApp to switch the
 * language and finishes the hosting activity. If they match, it only cancels the dialog. The
 * window has no title and a transparent background, and the Persian button's text is drawn in a
 * font loaded from the app's assets.
 */
package com.norvevel.agency.ui.dialogs;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvevel.agency.SepehrApp;
import com.norvevel.agency.utils.LocaleUtils;
import com.sepehrsystems.agency.skylink.R;

public class ChangeLanguageDialog extends DialogFragment {

    @BindView(R.id.changeLanguageToPersianButton)
    TextView persianLanguageButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //noinspection ConstantConditions
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        View view = inflater.inflate(R.layout.dialog_change_language, container, false);
        // Binding must come before applyPersianTypeface, because persianLanguageButton is null
        // until Butter Knife fills it from the inflated view.
        ButterKnife.bind(this, view);
        applyPersianTypeface();
        return view;
    }

    private void applyPersianTypeface() {
        // A new Typeface is read from the asset file on every call, so each creation of the view
        // loads the font again.
        persianLanguageButton.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "IRANSansMobile.ttf"));
    }

    @OnClick(R.id.changeLanguageToEnglishButton)
    public void onChangeLanguageToEnglishButtonClick() {
        if (!LocaleUtils.getSavedLocale().contentEquals("en")) {
            // The dialog is cancelled before the language change, and the activity is finished
            // after it, so the whole activity closes once the new locale is applied.
            getDialog().cancel();
            SepehrApp.changeLanguage("en");
            getActivity().finish();
        } else {
            getDialog().cancel();
        }
    }

    @OnClick(R.id.changeLanguageToPersianButton)
    public void onChangeLanguageToPersianButtonClick() {
        if (!LocaleUtils.getSavedLocale().contentEquals("fa")) {
            getDialog().cancel();
            SepehrApp.changeLanguage("fa");
            getActivity().finish();
        } else {
            // Picking the language already saved only closes the dialog, with no restart.
            getDialog().cancel();
        }
    }
}
