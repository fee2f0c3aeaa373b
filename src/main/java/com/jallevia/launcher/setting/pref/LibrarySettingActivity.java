/*
 * Loads the library_setting preferences, then hooks a click listener to the app library switch;
 * the lookup needs the XML loaded first, or findPreference returns null.
 */
package com.jallevia.launcher.setting.pref;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.model.x.launcher.R;

/**
 * App library settings: whether the app library is on.
 */
public class LibrarySettingActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.library_setting);
        findPreference("pref_app_library_enable").setOnPreferenceClickListener(new AppLibraryClickListener(this));
    }
}
