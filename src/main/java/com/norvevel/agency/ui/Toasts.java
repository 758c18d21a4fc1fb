/*
 * Shows messages as custom-layout toasts and keeps at most one on screen by cancelling the
 * previous toast before showing the next. The short overloads fill in the application instance as
 * the context and the short default duration.
 */
package com.norvevel.agency.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norvevel.agency.SepehrApp;
import com.norvevel.agency.utils.TextFormatUtils;
import com.sepehrsystems.agency.skylink.R;

public class Toasts {

    public static int longDuration = Toast.LENGTH_LONG;
    public static int defaultDuration = Toast.LENGTH_SHORT;

    public static void showToast(String message) {
        showToast(SepehrApp.getInstance(), message, defaultDuration);
    }

    public static void showToast(Context context, int messageResId) {
        showToast(context, TextFormatUtils.getString(context, messageResId), defaultDuration);
    }

    /**
     * The last toast shown, shared by all callers, so a new message replaces the old one instead
     * of queuing behind it.
     */
    private static Toast toast;

    public static void showToast(Context context, String message, int duration) {
        if (context == null)
            return;

        if (toast != null)
            toast.cancel();

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent because the toast takes ownership of the view.
        View view = inflater.inflate(R.layout.toast_layout, null);
        TextView toastTV = view.findViewById(R.id.toastTV);
        toastTV.setText(message);

        toast = new Toast(context);
        toast.setView(view);

        // duration is expected to be LENGTH_SHORT or LENGTH_LONG, as in the two static fields.
        toast.setDuration(duration);
        toast.show();
    }

}
