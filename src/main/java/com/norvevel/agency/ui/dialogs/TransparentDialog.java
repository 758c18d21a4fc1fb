/*
 * Base for the app's dialog fragments. It removes the dialog window's title bar and makes the
 * window background transparent, so only the inflated layout is drawn.
 */
package com.norvevel.agency.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Window;

import com.sepehrsystems.agency.skylink.R;

public class TransparentDialog extends DialogFragment {
    // Creates the dialog without a title bar and with a transparent background
    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        // requestFeature has to run before content is set on the window, and onCreateDialog runs
        // before that happens.
        d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawableResource(R.color.transparent);
        return d;
    }
}
