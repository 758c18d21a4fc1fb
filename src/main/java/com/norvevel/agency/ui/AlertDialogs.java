/*
 * Shows a plain message dialog that back presses and outside taps cannot dismiss; a null context
 * returns null and nothing is shown.
 */
package com.norvevel.agency.ui;

import android.app.AlertDialog;
import android.content.Context;

public class AlertDialogs {

    public static AlertDialog showMessage(Context c, int msg) {
        if (c == null)
            return null;
        return showMessage(c, c.getString(msg));
    }

    public static AlertDialog showMessage(Context c, String msg) {
        if (c == null)
            return null;
        AlertDialog dialog = new AlertDialog.Builder(c).create();
        dialog.setMessage(msg);
        dialog.show();
        dialog.setCancelable(false);
        return dialog;
    }

}
