/*
 * Shows the activity_test_activty layout and does nothing else.
 */
package com.norvevel.agency.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sepehrsystems.agency.skylink.R;

public class TestActivty extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_activty);
    }
}
