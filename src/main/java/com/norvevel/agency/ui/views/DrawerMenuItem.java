/*
 * Builds a menu row that inflates its own layout, takes an icon and a title from XML attributes or
 * setters, and can hold a collapsible list of sub-item rows. setSubItems fills subItemsHolder from
 * SubItem objects and shows the add/remove indicator only when rows exist. While rows exist, taps
 * on the main row expand or collapse the list instead of firing this view's click listener. Each
 * sub-item row maps its type code to an IntentUtils action or a chooser dialog when tapped.
 * SubItem holds Gson-mapped fields, and its icon code picks a drawable.
 */
package com.norvevel.agency.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.annotations.SerializedName;
import com.norvevel.agency.ui.dialogs.PhoneOrTelegramChooserDialog;
import com.norvevel.agency.utils.IntentUtils;
import com.norvevel.agency.utils.LocaleUtils;
import com.sepehrsystems.agency.skylink.R;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class DrawerMenuItem extends RelativeLayout implements View.OnClickListener {

    @BindView(R.id.menuItemIcon)
    AppCompatImageView icon;

    @BindView(R.id.collapseIndicatorIcon)
    AppCompatImageView collapseIndicatorIcon;

    @BindView(R.id.menuItemTitle)
    TextView title;

    @BindView(R.id.expandable_layout)
    ExpandableLayout expandableLayout;

    @BindView(R.id.subItemsHolder)
    LinearLayout subItemsHolder;

    /**
     * Holds the last list passed to setSubItems. The rows themselves live in subItemsHolder, and
     * only the holder's child count decides how a tap is handled.
     */
    private List<SubItem> subItems;

    public DrawerMenuItem(Context context) {
        super(context);
        initView(null);
    }

    public DrawerMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public DrawerMenuItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * Runs from every constructor. The layout is inflated into this view first so that
     * ButterKnife.bind can find the five bound children; binding before inflation would make the
     * required lookups fail.
     */
    private void initView(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_drawer_item, this, true);
        ButterKnife.bind(this, this);
        setClickable(true);

        // Taps are taken on the mainRow child rather than on this view, and are routed through
        // onClick below.
        findViewById(R.id.mainRow).setOnClickListener(this);

        if (attrs != null) {
            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.DrawerMenuItem, 0, 0);

            // A missing icon gives 0 and a missing title gives null, and both setters ignore
            // those values.
            setTitle(typedArray.getString(R.styleable.DrawerMenuItem_menuItemTitle));
            setIcon(typedArray.getResourceId(R.styleable.DrawerMenuItem_menuItemIcon, 0));

            typedArray.recycle();
        }
    }

    public void setIcon(int res) {
        if (res > 0) this.icon.setImageResource(res);
    }

    public void setTitle(String title) {
        if (title != null) this.title.setText(title);
    }

    /**
     * subItems must not be null, because the loop iterates it directly. A new call replaces all
     * rows: a list of 3 followed by an empty list leaves no rows and hides the indicator, so taps
     * fall back to performClick.
     */
    public void setSubItems(List<SubItem> subItems) {
        this.subItems = subItems;

        if (subItemsHolder.getChildCount() > 0)
            subItemsHolder.removeAllViews();

        for (SubItem subItem: subItems)
            addSubItemView(subItem);

        if (subItemsHolder.getChildCount() > 0) {
            collapseIndicatorIcon.setVisibility(View.VISIBLE);
            // The indicator is reset to the add icon here, whatever state expandableLayout is in.
            collapseIndicatorIcon.setImageResource(R.drawable.ic_add_dark_24dp);
        } else
            collapseIndicatorIcon.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        // With sub-items, the tap drives the expandable layout and the indicator follows isExpanded(): the
        // remove icon when it returns true, the add icon otherwise. Without sub-items, the tap
        // goes to this view's own click listener.
        if (subItemsHolder.getChildCount() > 0) {
            expandableLayout.toggle(true);
            if(expandableLayout.isExpanded())
                collapseIndicatorIcon.setImageResource(R.drawable.ic_remove_dark_24dp);
            else
                collapseIndicatorIcon.setImageResource(R.drawable.ic_add_dark_24dp);
        } else
            super.performClick();
    }

    /**
     * Inflates with attachToRoot false so the row gets subItemsHolder's layout params, then
     * appends it explicitly at the end.
     */
    private void addSubItemView(final SubItem subItem) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.cell_drawer_sub_item, subItemsHolder, false);
        AppCompatImageView subItemIcon = view.findViewById(R.id.subItemIcon);
        TextView title = view.findViewById(R.id.subItemTitle);
        TextView displayValue = view.findViewById(R.id.subItemDisplayValue);

        subItemIcon.setImageResource(subItem.getIconResource());
        title.setText(subItem.getTitleText());
        displayValue.setText(subItem.getDisplayValue());

        // Display values are forced left-to-right for English and may resolve right-to-left
        // otherwise.
        if (LocaleUtils.isNonEnglish())
            displayValue.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
        else
            displayValue.setTextDirection(View.TEXT_DIRECTION_LTR);

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type codes without a case, such as 2, make the tap do nothing. Each handled code
                // passes getData() to one IntentUtils helper, and the email case uses an empty
                // subject and body.
                switch (subItem.getType()) {
                    case 1 :
                        IntentUtils.call(getContext(), subItem.getData());
                        break;
                    case 3 :
                        IntentUtils.sendEmail(getContext(), subItem.getData(), "", "");
                        break;
                    case 4 :
                        IntentUtils.openTelegram(getContext(), subItem.getData());
                        break;
                    case 5 :
                        IntentUtils.openUrl(getContext(), subItem.getData());
                        break;
                    case 6 :
                        // getContext() must be an AppCompatActivity, or the cast throws ClassCastException.
                        PhoneOrTelegramChooserDialog.newInstance(subItem).show(((AppCompatActivity) getContext()).getSupportFragmentManager());
                        break;
                }
            }
        });

        subItemsHolder.addView(view);
    }

    /**
     * Plain holder filled by Gson through the SerializedName keys. It has no setters, so a field
     * keeps its Java default (0 or null) when its key is absent.
     */
    public static class SubItem {
        @SerializedName("icon")
        private int icon;

        @SerializedName("titleFa")
        private String titleText;

        @SerializedName("displayValueFa")
        private String displayValue;

        @SerializedName("dataFa")
        private String data;

        @SerializedName("telegram")
        private String telegram;

        @SerializedName("type")
        private int type;

        /**
         * Translates the icon code into a drawable. Codes outside 1 to 5, including the default 0,
         * fall back to the call icon, so a valid resource is always returned.
         */
        public int getIconResource() {
            switch (icon) {
                case 1 :
                    return R.drawable.ic_call_grey6_24dp;
                case 2 :
                    return R.drawable.ic_mobile_grey6_24dp;
                case 3 :
                    return R.drawable.ic_email_grey6_24dp;
                case 4 :
                    return R.drawable.ic_telegram_24dp;
                case 5 :
                    return R.drawable.ic_language_grey6_24dp;
            }

            return R.drawable.ic_call_grey6_24dp;
        }

        public String getTitleText() {
            return titleText;
        }

        public String getDisplayValue() {
            return displayValue;
        }

        public String getData() {
            return data;
        }

        public String getTelegram() {
            return telegram;
        }

        public int getType() {
            return type;
        }
    }
}
