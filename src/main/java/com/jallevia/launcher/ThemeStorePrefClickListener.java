package com.jallevia.launcher;

import android.preference.Preference;

import com.welrovan.theme.store.KKStoreTabHostActivity;

    /**
     * Click handler that calls markStoreOpened on the settings activity and then opens the theme store
     * on its default tab.
     */
    final class ThemeStorePrefClickListener
            implements android.preference.Preference.OnPreferenceClickListener {

        /**
         * Returning false leaves the click unhandled, so the preference's own default handling
         * still runs after the store opens.
         */
        @Override
        public boolean onPreferenceClick(Preference preference) {
            LauncherSetting.markStoreOpened(launcherSetting);
            // A null tab argument together with false and 0 opens the store without choosing a
            // tab.
            KKStoreTabHostActivity.launchTab(null, launcherSetting, false, 0);
            return false;
        }

        ThemeStorePrefClickListener(final LauncherSetting launcherSetting) {
            this.launcherSetting = launcherSetting;
        }

        final LauncherSetting launcherSetting;
    }
