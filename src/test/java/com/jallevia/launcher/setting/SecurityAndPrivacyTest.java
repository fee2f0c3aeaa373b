/*
 * Robolectric tests of the lock pattern screen and the security and privacy preference screen. A
 * pattern is drawn by clicking numbered dots in a grid and then pressing done. In set mode the
 * same pattern must be drawn twice and a short one is rejected. In check mode the activity returns
 * RESULT_OK only on a match. Protected preferences go through the pattern screen first and
 * continue when the test feeds back an OK result. They then hand off to app pickers, whose
 * returned extra is stored. Prime-only preferences show a lock layout and open the upgrade screen
 * instead of turning on.
 */
package com.jallevia.launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.GridLayout;

import com.jallevia.launcher.ChoseAppsActivity;
import com.jallevia.launcher.LockPatternActivity;
import com.jallevia.launcher.PrimeFeaturesPrefActivity;
import com.jallevia.launcher.hide.HideAppsShowActivity;
import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.setting.pref.CommonSecurityAndPrivacyPrefActivity;
import com.model.x.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SecurityAndPrivacyTest {

    /**
     * Dots are numbered from 1, so dot n is grid child n−1; for example 1,5,9,6 clicks children
     * 0,4,8,5. Done then submits the pattern.
     */
    private static void draw(LockPatternActivity lock, int... dots) {
        GridLayout grid = lock.findViewById(R.id.pattern_dots);
        for (int dot : dots) grid.getChildAt(dot - 1).performClick();
        lock.findViewById(R.id.pattern_done).performClick();
    }

    /**
     * Calls the preference's click listener directly and returns the intent of the next activity
     * started for a result.
     */
    private static Intent clickFor(CommonSecurityAndPrivacyPrefActivity screen, String key) {
        Preference pref = screen.findPreference(key);
        pref.getOnPreferenceClickListener().onPreferenceClick(pref);
        return shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    @Test
    public void theUnlockPatternIsSetTwiceAndThenChecked() {
        LockPatternActivity set = Robolectric.buildActivity(LockPatternActivity.class,
                new Intent().putExtra(LockPatternActivity.EXTRA_SET, true)).setup().get();
        // Three dots are rejected with the too-short hint. The four-dot pattern drawn twice is
        // saved as the digit string "1596", and the activity finishes.
        draw(set, 1, 2, 3);
        assertEquals(set.getString(R.string.pattern_too_short), ((android.widget.TextView) set.findViewById(R.id.pattern_hint)).getText().toString());
        draw(set, 1, 5, 9, 6);
        draw(set, 1, 5, 9, 6);
        assertEquals("1596", SettingData.getCommonChangeUnlockPattern(set));
        assertTrue(set.isFinishing());

        // Without the set extra, the activity checks the stored pattern. A wrong pattern keeps it
        // open, and the right one sets RESULT_OK.
        LockPatternActivity check = Robolectric.buildActivity(LockPatternActivity.class).setup().get();
        draw(check, 1, 5, 9, 8);
        assertTrue(!check.isFinishing());
        draw(check, 1, 5, 9, 6);
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
    }

    @Test
    public void hiddenAppsShowAndLockedAppsArePickedBehindThePattern() {
        // Both flags are stored before the screen is built, so it starts with them on.
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
                .putBoolean("is_unlock_feature", true).putBoolean("pref_common_enable_app_lock", true).commit();
        CommonSecurityAndPrivacyPrefActivity screen = Robolectric.buildActivity(CommonSecurityAndPrivacyPrefActivity.class).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen);

        Intent lock = clickFor(screen, "pref_hide_apps");
        assertEquals(LockPatternActivity.class.getName(), lock.getComponent().getClassName());
        // Only after the lock screen reports OK does the hidden-apps screen open, with request
        // code 1001.
        shadowOf(screen).receiveResult(lock, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult shown = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(HideAppsShowActivity.class.getName(), shown.intent.getComponent().getClassName());
        assertEquals(1001, shown.requestCode);

        // Selecting locked apps also passes through the lock first. The picker's intent_key_apps
        // extra is then saved as it is.
        lock = clickFor(screen, "pref_common_select_application");
        shadowOf(screen).receiveResult(lock, Activity.RESULT_OK, null);
        assertTrue(prefs.getBoolean("pref_common_enable_app_lock", false));
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ChoseAppsActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("intent_key_apps", "org.example.mail/.Inbox;"));
        assertEquals("org.example.mail/.Inbox;", prefs.getString("pref_common_select_application", ""));

        // pref_app_lock opens the picker with no lock step, and its result becomes the guest-mode
        // hidden apps setting.
        picker = clickFor(screen, "pref_app_lock");
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("intent_key_apps", "org.example.game/.Main;"));
        assertEquals("org.example.game/.Main;", SettingData.getCommonSetHiddenAppsForGuestMode(screen));
    }

    @Test
    public void lockingPreferencesArePrimeAndFingerprintNeedsAnEnrolledFinger() {
        CommonSecurityAndPrivacyPrefActivity screen = Robolectric.buildActivity(CommonSecurityAndPrivacyPrefActivity.class).setup().get();
        CheckBoxPreference privateFolder = (CheckBoxPreference) screen.findPreference("pref_common_enable_private_folder");
        // Checking the private folder and clicking it opens the prime screen and leaves the box
        // unchecked.
        privateFolder.setChecked(true);
        privateFolder.getOnPreferenceClickListener().onPreferenceClick(privateFolder);
        assertEquals(PrimeFeaturesPrefActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!privateFolder.isChecked());
        // All three locking preferences use the prime lock widget layout.
        for (String key : new String[]{"pref_common_lock_hidden_app", "pref_common_enable_app_lock", "pref_common_enable_private_folder"}) {
            assertEquals(key, R.layout.pref_prime_lock, screen.findPreference(key).getWidgetLayoutResource());
        }
        // With the app lock off on this screen, choosing locked apps stays disabled.
        assertTrue("locked apps wait for the app lock", !screen.findPreference("pref_common_select_application").isEnabled());

        CheckBoxPreference fingerprint = (CheckBoxPreference) screen.findPreference("pref_fingerprint_enable");
        // With no enrolled finger in the test environment, turning fingerprint on is reverted.
        fingerprint.setChecked(true);
        fingerprint.getOnPreferenceClickListener().onPreferenceClick(fingerprint);
        assertTrue(!fingerprint.isChecked());
    }
}
