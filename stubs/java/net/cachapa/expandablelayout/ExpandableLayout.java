// Stand-in for net.cachapa.expandablelayout.ExpandableLayout (not served here): a FrameLayout that
// starts collapsed and shows or hides its children; toggle does not animate.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {

    private boolean expanded;

    public ExpandableLayout(Context context) {
        super(context);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        child.setVisibility(expanded ? VISIBLE : GONE);
        super.addView(child, index, params);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggle(boolean animate) {
        expanded = !expanded;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded ? VISIBLE : GONE);
        }
    }
}
