/*
 * Shows a panel with an icon, a title, a message and an optional action button, and keeps it
 * hidden until show is called. initView inflates the layout, binds the four views and applies
 * FontManager's typeface to the title and the button only. show fills the views from resource ids;
 * hide only collapses the view and leaves the last content in place.
 */
package com.norvevel.agency.ui.views;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvevel.agency.utils.FontManager;
import com.sepehrsystems.agency.skylink.R;

public class MessageView extends RelativeLayout {

    @BindView(R.id.icon)
    AppCompatImageView icon;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.message)
    TextView message;

    @BindView(R.id.button)
    AppCompatButton button;

    public MessageView(Context context) {
        super(context);
        initView(null);
    }

    public MessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public MessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_message, this, true);
        ButterKnife.bind(this, this);

        title.setTypeface(FontManager.getTypeface());
        button.setTypeface(FontManager.getTypeface());

        // Starting as GONE means the panel takes no space in its parent until show is called.
        setVisibility(View.GONE);
    }

    /**
     * A buttonResId of 0 hides the button. Each call replaces the button's listener, and a null
     * listener makes the button do nothing.
     */
    public void show(@DrawableRes int iconRes, @StringRes int titleResId, @StringRes int messageResId,
                     @StringRes int buttonResId, MessageView.ActionListener listener) {
        // Icon, message and title are set on every call, so a later show fully replaces an earlier
        // one. When buttonResId is 0 the listener is not replaced, and the hidden button keeps its
        // old one.
        setVisibility(View.VISIBLE);

        icon.setImageResource(iconRes);
        message.setText(messageResId);
        title.setText(titleResId);

        if (buttonResId == 0) {
            button.setVisibility(View.GONE);
        } else {
            button.setText(buttonResId);
            button.setVisibility(View.VISIBLE);
            // The anonymous class captures the listener parameter, so that parameter must stay
            // effectively final.
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onAction();
                }
            });
        }
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * Callback run when the button is clicked.
     */
    public interface ActionListener {
        void onAction();
    }
}
