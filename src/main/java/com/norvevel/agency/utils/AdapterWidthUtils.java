/*
 * Finds the widest item view an adapter can produce by building and measuring each one in turn, so
 * a caller can size a list or popup to fit its content. An empty adapter gives 0.
 */
package com.norvevel.agency.utils;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

public class AdapterWidthUtils {

    public static int measureMaxItemWidth(Context context, ListAdapter adapter) {
        int maxWidth = 0;
        View view = null;
        FrameLayout fakeParent = null;
        // UNSPECIFIED lets each view report its natural width with no limit from a parent.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int count = adapter.getCount();
        int currentViewType = 0;
        for (int position = 0; position < count; position++) {
            final int viewType = adapter.getItemViewType(position);
            // A view is passed back as convertView only while consecutive positions share a view
            // type. When the type changes, the view is dropped so getView builds a fresh one.
            if (viewType != currentViewType) {
                currentViewType = viewType;
                view = null;
            }

            if (fakeParent == null) {
                fakeParent = new FrameLayout(context);
            }

            view = adapter.getView(position, view, fakeParent);
            view.measure(widthMeasureSpec, heightMeasureSpec);

            final int itemWidth = view.getMeasuredWidth();

            if (itemWidth > maxWidth) {
                maxWidth = itemWidth;
            }
        }

        return maxWidth;
    }

}
