/*
 * Tests the drawer item's sub-items, parsed from JSON with Gson as the app's menu data would be.
 * The first test checks the mapping from icon codes to drawables, with the call icon used when the
 * code is missing or unknown. The second sets sub-items on a live item. It checks that a replaced
 * list drops the old rows, that rows without an action start nothing, that text direction follows
 * the locale at the time the items are set, and that the collapse indicator shows only when there
 * are rows.
 */
package com.norvevel.agency.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvevel.agency.activities.TestActivty;
import com.norvevel.agency.utils.LocaleUtils;
import com.sepehrsystems.agency.skylink.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DrawerMenuItemTest {

    private static List<DrawerMenuItem.SubItem> items(String json) {
        // The anonymous TypeToken subclass keeps the generic list type for Gson.
        return new Gson().fromJson(json, new TypeToken<ArrayList<DrawerMenuItem.SubItem>>() {
        }.getType());
    }

    @Test
    public void subItemIconsFollowTheirCodeWithTheCallIconAsFallback() {
        // Codes 1 to 5 map to five drawables in order. Both the item with no icon and code 9 fall
        // back to the call icon.
        List<DrawerMenuItem.SubItem> list = items("[{\"icon\":1},{\"icon\":2},{\"icon\":3},{\"icon\":4},{\"icon\":5},{},{\"icon\":9}]");
        int[] expected = {R.drawable.ic_call_grey6_24dp, R.drawable.ic_mobile_grey6_24dp, R.drawable.ic_email_grey6_24dp,
                R.drawable.ic_telegram_24dp, R.drawable.ic_language_grey6_24dp, R.drawable.ic_call_grey6_24dp, R.drawable.ic_call_grey6_24dp};
        for (int i = 0; i < expected.length; i++) assertEquals(expected[i], list.get(i).getIconResource());
    }

    @Test
    public void subItemsWithoutAnActionTypeDoNothingAndAReplacedListDropsTheOldRows() {
        TestActivty activity = Robolectric.buildActivity(TestActivty.class).setup().get();
        DrawerMenuItem item = new DrawerMenuItem(activity);
        // A first list of two is set before the two inert items. The holder must then hold 2 rows,
        // not 4, so setSubItems replaces rather than appends.
        item.setSubItems(items("[{\"type\":1,\"titleFa\":\"A\",\"dataFa\":\"1\"},{\"type\":1,\"titleFa\":\"B\",\"dataFa\":\"2\"}]"));
        List<DrawerMenuItem.SubItem> inert = items("[{\"type\":2,\"titleFa\":\"C\",\"displayValueFa\":\"x\",\"dataFa\":\"3\"},{\"titleFa\":\"D\",\"dataFa\":\"4\"}]");
        item.setSubItems(inert);
        ViewGroup holder = item.findViewById(R.id.subItemsHolder);
        assertEquals(2, holder.getChildCount());
        assertEquals("C", ((TextView) holder.getChildAt(0).findViewById(R.id.subItemTitle)).getText().toString());
        assertEquals(View.VISIBLE, item.findViewById(R.id.collapseIndicatorIcon).getVisibility());
        assertEquals(View.TEXT_DIRECTION_ANY_RTL, holder.getChildAt(0).findViewById(R.id.subItemDisplayValue).getTextDirection());
        // One row has type 2 and the other no type; clicking either must start no activity and add
        // no fragment.
        holder.getChildAt(0).performClick();
        holder.getChildAt(1).performClick();
        // Idling first lets any click action posted to the main looper run before the checks.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        // Pending transactions are run so that a fragment added by a click would show up in
        // getFragments.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals(0, activity.getSupportFragmentManager().getFragments().size());

        LocaleUtils.setLocale(new Locale("en"));
        // The same list is set again because direction is decided when items are set: any-RTL
        // before, LTR now in English.
        item.setSubItems(inert);
        assertEquals(View.TEXT_DIRECTION_LTR, holder.getChildAt(0).findViewById(R.id.subItemDisplayValue).getTextDirection());
        // An empty list removes all rows and hides the collapse indicator.
        item.setSubItems(Collections.<DrawerMenuItem.SubItem>emptyList());
        assertEquals(0, holder.getChildCount());
        assertEquals(View.GONE, item.findViewById(R.id.collapseIndicatorIcon).getVisibility());
    }
}
