/*
 * Keeps one process-wide list of four flight sort options and the current sort type, and shows the
 * options in a drop-down anchored to a view. Choosing an entry marks only that option selected,
 * records its type, dismisses the popup and notifies the listener; any dismissal also reports
 * onDismissed. resetSort returns both the flags and the recorded type to ascending price. Option
 * order matters because popup positions index straight into the list.
 */
package com.norvevel.agency.ui.sort;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.ListPopupWindow;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.norvevel.agency.utils.AdapterWidthUtils;
import com.sepehrsystems.agency.skylink.R;

import java.util.ArrayList;
import java.util.List;

public class SortPopups {

    /**
     * Starts at ascending price, matching the only option created with its selected flag set to
     * true.
     */
    private static SortOption.SortType selectedSort = SortOption.SortType.ASCENDING_PRICE;
    public static List<SortOption> options = null;

    public static List<SortOption> getOptions() {
        // Built lazily on first use and then reused, so selection flags carry over between popups.
        if (options == null) {
            options = new ArrayList<>();
            options.add(new SortOption(R.drawable.price_up_icon, R.string.ascendingPrice, true, SortOption.SortType.ASCENDING_PRICE));
            options.add(new SortOption(R.drawable.price_down_icon, R.string.descendingPrice, false, SortOption.SortType.DESCENDING_PRICE));
            options.add(new SortOption(R.drawable.clock_right_icon, R.string.flightFromMorningToNight, false, SortOption.SortType.MORNING_TO_NIGHT));
            options.add(new SortOption(R.drawable.clock_left_icon, R.string.flightFromNightToMorning, false, SortOption.SortType.NIGHT_TO_MORNING));
        }
        return options;
    }

    public static ListPopupWindow showSortPopup(final Context context, View anchor, final SortListener listener) {
        try {
            final ListPopupWindow popup = new ListPopupWindow(context);
            final SortOptionAdapter adapter = new SortOptionAdapter(context, getOptions());
            popup.setAdapter(adapter);
            popup.setAnchorView(anchor);
            popup.setVerticalOffset(0);
            // The width comes from the widest measured row rather than from the anchor's width.
            popup.setContentWidth(AdapterWidthUtils.measureMaxItemWidth(context, adapter));
            // drop-down gravity is only available from API 19
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                popup.setDropDownGravity(Gravity.CENTER);

            popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    for (SortOption option : getOptions())
                        option.setSelected(false);
                    // The position indexes the shared list, which holds because the adapter was
                    // given that same list.
                    getOptions().get(position).setSelected(true);
                    selectedSort = getOptions().get(position).getType();
                    // Dismissing here also fires the dismiss listener, so a selection reports both
                    // callbacks.
                    popup.dismiss();
                    if (listener != null)
                        listener.onSortSelected(getOptions().get(position), position);
                }
            });
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (listener != null)
                        listener.onDismissed();
                }
            });

            popup.show();
            return popup;
        } catch (Exception e) {
            return null;
        }
    }

    public static void resetSort() {
        for (SortOption option : getOptions())
            option.setSelected(false);
        selectedSort = SortOption.SortType.ASCENDING_PRICE;
        // Index 0 is the ascending-price entry, matching the type set just above.
        getOptions().get(0).setSelected(true);
    }

    public static SortOption.SortType getSelectedSort() {
        return selectedSort;
    }

    public interface SortListener {
        public void onSortSelected(SortOption option, int position);
        public void onDismissed();
    }

}
