/*
 * Preference fragment for the unread mail badge, filled from the gmail_unread_setting XML after
 * the base fragment is created.
 */
package com.jallevia.launcher.setting.fragment;

import android.os.Bundle;

import com.model.x.launcher.R;

/**
 * The settings of the unread mail badge.
 */
public class GmailUnreadPreFragment extends SettingPreFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.gmail_unread_setting);
    }
}
