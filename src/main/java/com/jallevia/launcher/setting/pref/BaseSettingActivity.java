package com.jallevia.launcher.setting.pref;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.jallevia.launcher.setting.data.SettingData;

/**
 * Base of the settings screens: they lay themselves out for the launcher model in use.
 */
public class BaseSettingActivity extends PreferenceActivity {
    protected String mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so that code run during super.onCreate already sees mModel.
        mModel = SettingData.getLauncherModel(this);
        super.onCreate(savedInstanceState);
    }
}
