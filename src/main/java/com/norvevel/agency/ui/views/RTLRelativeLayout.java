/*
 * A RelativeLayout whose every constructor checks, right after the superclass has applied its
 * attributes, whether to force a left-to-right direction.
 */
package com.norvevel.agency.ui.views;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RTLRelativeLayout extends RelativeLayout {

    public RTLRelativeLayout(Context context) {
        super(context);
        fixLayoutDirection();
    }

    public RTLRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        fixLayoutDirection();
    }

    public RTLRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fixLayoutDirection();
    }

    /**
     * Can only be reached on API 21 and above, so on API 17 one of the other three constructors is
     * used.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RTLRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        fixLayoutDirection();
    }

    // On API 17 with a right-to-left configuration, force this layout to left-to-right.
    private void fixLayoutDirection() {
        if ((Build.VERSION.SDK_INT != Build.VERSION_CODES.JELLY_BEAN_MR1) || (getContext().getResources().getConfiguration().getLayoutDirection() != LAYOUT_DIRECTION_RTL))
            return;

        // Set only once, at construction. The forced value overrides any layoutDirection given in
        // XML, and a later configuration change on a live view does not run the check again.
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
    }
}
