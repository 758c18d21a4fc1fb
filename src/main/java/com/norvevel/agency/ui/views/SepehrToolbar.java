/*
 * Fills the Toolbar with a custom layout of start icon, title and end icon, and reports taps on
 * them to one ItemsClickListener as integer action ids. XML attributes or the show* methods pick
 * what each icon shows and set startAction and endAction, the ids the click handlers pass on. The
 * title always reports 5. Only true arguments change state, so later calls override earlier ones
 * and nothing is ever reset to hidden.
 */
package com.norvevel.agency.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvevel.agency.utils.FontManager;
import com.sepehrsystems.agency.skylink.R;

public class SepehrToolbar extends Toolbar {

    private ItemsClickListener itemsClickListener;

    @BindView(R.id.toolbarStartIcon)
    AppCompatImageView startIcon;

    @BindView(R.id.toolbarEndIcon)
    AppCompatImageView endIcon;

    @BindView(R.id.toolbarTitle)
    TextView title;

    /**
     * Both stay 0 until a show* method is called with true, so a tap on an icon that was never
     * configured reports 0.
     */
    private int startAction;
    private int endAction;

    public SepehrToolbar(Context context) {
        super(context);
        initView(null);
    }

    public SepehrToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);

    }

    public SepehrToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // View.inflate attaches the layout to this toolbar; ButterKnife.bind(this) then wires the
        // three views and their click handlers.
        View.inflate(getContext(), R.layout.view_toolbar, this);
        ButterKnife.bind(this);

        // Zero padding and zero content insets let the custom layout span the full toolbar width
        // instead of starting after the default start inset.
        setPadding(0, 0, 0, 0);
        setContentInsetsAbsolute(0, 0);

        title.setTypeface(FontManager.getTypeface());

        if (attrs != null) {
            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.SepehrToolbar, 0, 0);

            // Order matters. The back arrow and logo default to on; search and menu default to off
            // but are applied afterwards, so they win when set. Example: showMenuButton true with
            // the default back button gives the menu icon and startAction 2.
            showBackButton(typedArray.getBoolean(R.styleable.SepehrToolbar_showBackButton, true));
            showEndLogo(typedArray.getBoolean(R.styleable.SepehrToolbar_showEndLogo, true));
            setTitle(typedArray.getString(R.styleable.SepehrToolbar_toolbarTitleText));


            showSearchButton(typedArray.getBoolean(R.styleable.SepehrToolbar_showSearchButton, false));
            showMenuButton(typedArray.getBoolean(R.styleable.SepehrToolbar_showMenuButton, false));

            typedArray.recycle();
        }
    }

    /**
     * false leaves the icon and action as they were, so this cannot hide a button that is already
     * shown.
     */
    public void showBackButton(boolean show) {
        if (show) {
            startIcon.setImageResource(R.drawable.ic_arrow_back_light_24dp);
            startAction = 1;
        }
    }

    public void showEndLogo(boolean show) {
        if (show) {
            endIcon.setImageResource(R.drawable.main_logo);
            endAction = 4;
        }
    }

    public void showMenuButton(boolean show) {
        if (show) {
            startIcon.setImageResource(R.drawable.ic_menu_light_24dp);
            startAction = 2;
        }
    }

    public void showSearchButton(boolean show) {
        if (show) {
            endIcon.setImageResource(R.drawable.ic_search_light_24dp);
            endAction = 3;
        }
    }

    /**
     * null is ignored and the current text stays, which also covers a missing toolbarTitleText
     * attribute.
     */
    public void setTitle(String title) {
        if (title != null) this.title.setText(title);
    }

    @Override
    public void setTitle(@StringRes int resId) {
        if (resId > 0) title.setText(resId);
    }

    @OnClick(R.id.toolbarEndIcon)
    void onEndIconClick() {
        if (itemsClickListener != null)
            itemsClickListener.onItemClick(endAction);
    }

    @OnClick(R.id.toolbarStartIcon)
    void onStartIconClick() {
        if (itemsClickListener != null)
            itemsClickListener.onItemClick(startAction);
    }

    @OnClick(R.id.toolbarTitle)
    void onTitleClick() {
        if (itemsClickListener != null)
            itemsClickListener.onItemClick(5);
    }

    /**
     * Holds one listener at a time; passing null silences all three click handlers.
     */
    public void setOnItemsClickListener(ItemsClickListener listener) {
        this.itemsClickListener = listener;
    }

    public interface ItemsClickListener {
        void onItemClick(int actionId);
    }
}
