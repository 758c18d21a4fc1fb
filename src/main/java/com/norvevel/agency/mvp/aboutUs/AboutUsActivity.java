/*
 * Static screen. launch() starts it, onCreate inflates the layout and wires the toolbar, and both
 * the toolbar's back action and the up button close it.
 */
package com.norvevel.agency.mvp.aboutUs;

import android.content.Intent;
import android.os.Bundle;

import com.norvevel.agency.activities.BaseActivity;
import com.norvevel.agency.ui.views.SepehrToolbar;
import com.sepehrsystems.agency.skylink.R;

/**
 * Shows the app name and a short text about the agency.
 */
public class AboutUsActivity extends BaseActivity implements SepehrToolbar.ItemsClickListener {

    /**
     * Any running BaseActivity can open it, and the intent carries no extras.
     */
    public static void launch(BaseActivity activity) {
        activity.startActivity(new Intent(activity, AboutUsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        SepehrToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.aboutScreenTitle);
        // Without this listener, toolbar item clicks would never reach onItemClick.
        toolbar.setOnItemsClickListener(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true tells the framework the up navigation was handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onItemClick(int actionId) {
        // Action 1 is back; the others do nothing here.
        if (actionId == 1) onBackPressed();
    }
}
