/*
 * Shows a dialog fragment with an optional icon, title, message and up to two buttons, and reports
 * button clicks and dismissal to a DialogListener. The factory methods pack the content into the
 * fragment arguments, onCreate reads it back into fields, and onViewCreated copies it onto the
 * views that ButterKnife bound in onCreateView. Callers show it through showWithListener, which
 * stores the listener before showing. The click handlers forward a fixed number: 1 from endButton
 * and 2 from startButton.
 */
package com.norvevel.agency.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvevel.agency.utils.FontManager;
import com.sepehrsystems.agency.skylink.R;

public class MessageDialog extends TransparentDialog {


    @BindView(R.id.dialogIcon)
    AppCompatImageView icon;
    @BindView(R.id.dialogTitle)
    TextView           title;
    @BindView(R.id.dialogMessage)
    TextView           message;
    @BindView(R.id.endButton)
    Button             endButton;
    @BindView(R.id.startButton)
    Button             startButton;

    /**
     * Zero means no icon, and the icon view then keeps the state the layout gives it.
     */
    private int      iconRes;
    private String   titleText;
    private String   messageText;
    private String   endButtonText;
    private String   startButtonText;
    /**
     * Package-private and not stored in the arguments; the null checks in the click and dismiss
     * handlers make each callback a no-op while it is unset.
     */
    DialogListener listener;

    /**
     * Passes no as endButtonTextRes and yes as startButtonTextRes. After the swap in applyContent,
     * yes lands on endButton and reports 1, and no lands on startButton and reports 2.
     */
    public static MessageDialog newDeletePassengerDialog      (Context context) {
        return newInstanceFromResources(context,
                R.drawable.ic_info_outline_theme_48dp,
                R.string.deletePassenger, R.string.sureToDeletePassengerMessage,
                R.string.no, R.string.yes);
    }

    public static MessageDialog newInstance(int iconRes, String title, String message, String startButtonText, String endButtonText) {
        MessageDialog fragment = new MessageDialog();
        Bundle b = new Bundle();
        b.putInt   ("ICON",         iconRes);
        b.putString("TITLE",        title);
        b.putString("MESSAGE",      message);
        b.putString("START_BUTTON", startButtonText);
        b.putString("END_BUTTON",   endButtonText);
        fragment.setArguments(b);
        return fragment;
    }
    /**
     * The parameter order here puts end before start, unlike newInstance. A resource id of zero or
     * below yields a null string, which applyContent then skips.
     */
    public static MessageDialog newInstanceFromResources(Context context, int iconRes, int titleRes, int messageRes, int endButtonTextRes, int startButtonTextRes) {
        String titleText   = titleRes > 0? context.getResources().getString(titleRes) : null;
        String messageText = messageRes > 0? context.getResources().getString(messageRes) : null;
        String okButtonText = startButtonTextRes > 0? context.getResources().getString(startButtonTextRes) : null;
        String cancelButtonText = endButtonTextRes > 0? context.getResources().getString(endButtonTextRes) : null;
        return newInstance(iconRes, titleText, messageText, okButtonText, cancelButtonText);
    }

    // Reads the dialog content from the arguments
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments as set by newInstance; absent keys fall back to 0 or null.
        iconRes         = getArguments().getInt   ("ICON",         0);
        titleText       = getArguments().getString("TITLE",        null);
        messageText     = getArguments().getString("MESSAGE",      null);
        startButtonText = getArguments().getString("START_BUTTON", null);
        endButtonText   = getArguments().getString("END_BUTTON",   null);
    }

    // Inflates and binds the dialog layout
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_message, container, false);
        // Must run before the typeface calls, since the binding fills startButton and endButton
        // through MessageDialog_ViewBinding.
        ButterKnife.bind(this, view);
        startButton.setTypeface(FontManager.getTypeface());
        endButton.setTypeface(FontManager.getTypeface());
        return view;
    }

    // Fills the bound views once the view has been created
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyContent();
    }

    private void applyContent() {
        // Null or empty values leave a view untouched, so each part keeps its layout state unless
        // a value was passed.
        if (iconRes != 0) {
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(iconRes);
        }
        if (!TextUtils.isEmpty(titleText))
            title.setText(titleText);
        if (!TextUtils.isEmpty(messageText))
            message.setText(messageText);
        // The START_BUTTON text is shown on endButton and the END_BUTTON text on startButton
        if (!TextUtils.isEmpty(startButtonText)) {
            // This only makes the button visible; a button with no text keeps whatever visibility
            // the layout sets.
            endButton.setVisibility(View.VISIBLE);
            endButton.setText(startButtonText);
        }
        if (!TextUtils.isEmpty(endButtonText)) {
            startButton.setVisibility(View.VISIBLE);
            startButton.setText(endButtonText);
        }
        title.setTypeface(FontManager.getTypeface());
    }

    // The dialog fragment sets itself as the dialog's dismiss listener after the view is created,
    // so dismissal is passed on here. The listener field is read when dismissal happens, so a
    // listener set late is still called.
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @OnClick(R.id.endButton)
    public void onEndButtonClick() {
        // Reports 1, although the text on this button came from the START_BUTTON argument.
        if (listener != null)
            listener.onButtonClick(1);
    }

    @OnClick(R.id.startButton)
    public void onStartButtonClick() {
        if (listener != null)
            listener.onButtonClick(2);
    }

    public void showWithListener(FragmentManager manager, boolean cancelable, DialogListener listener) {
        // Decides whether back presses and taps outside the dialog can dismiss it.
        setCancelable(cancelable);
        // Stored before show(manager, "") is called, so the first click or dismissal already finds
        // it.
        this.listener = listener;
        show(manager, "");
    }

    /**
     * button is 1 for endButton and 2 for startButton. The click handlers do not dismiss the
     * dialog, so a listener that wants it closed after a click has to close it itself.
     */
    public interface DialogListener {
        void onDismiss();
        void onButtonClick(int button);
    }
}
