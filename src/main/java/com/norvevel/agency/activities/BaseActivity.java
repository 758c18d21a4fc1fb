package com.norvevel.agency.activities;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.norvevel.agency.utils.LocaleUtils;

/**
 * Every screen shows its resources in the saved language.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Before anything reads this context's resources.
        LocaleUtils.applyLocaleToContext(this);
    }
}
