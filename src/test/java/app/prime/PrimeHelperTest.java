/*
 * Robolectric tests drive the prime helpers through real activities and preferences. They cover
 * the rate dialog's counter and time gate, the store intent and timeout after a rate tap,
 * subscription and reward-video grants, the prime offer, and the prime features screen. Several
 * checks depend on two statics in PrimeHelper: the dialog counter and the rate click time. setUp
 * puts both back before each test, so calls from one test do not shift the counting in another.
 */
package app.prime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.jallevia.launcher.LauncherApplication;
import com.jallevia.launcher.util.AppUtil;
import com.jallevia.launcher.util.FileUtil;
import com.model.x.launcher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrimeHelperTest {
    /**
     * Application context shared by all tests. Preferences written through it are the ones the
     * helpers read back within the same test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The counter is reset by reflection and the click time is set directly, so every test
        // starts from the same static values.
        ReflectionHelpers.setStaticField(PrimeHelper.class, "rateDialogCount", 0);
        PrimeHelper.rateClickTime = -1;
    }

    @Test
    public void theApplicationShowsTheRateDialogOnEveryFifthCallWhoseRateCountsAfterALongReturn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LauncherApplication app = (LauncherApplication) activity.getApplication();

        // The first call shows the dialog with the free-features title. The next four calls are
        // refused by the counter.
        assertTrue(app.showPrimeRateDialog(activity));
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.rate_title);
        assertEquals(context.getString(R.string.free_some_prime_features_title), title.getText().toString());
        for (int i = 0; i < 4; i++) {
            assertFalse(app.showPrimeRateDialog(activity));
        }
        // A sixth call made straight away is also refused, so a time gate applies on top of the
        // count.
        assertFalse("five minutes have not passed", app.showPrimeRateDialog(activity));

        // Setting the stored last-shown time to 0 and the counter to 10 passes both gates, so the
        // next call shows the dialog again.
        context.getSharedPreferences("launcher_extra_pre_name", 0).edit().putLong("show_prime_rate_last", 0).commit();
        ReflectionHelpers.setStaticField(PrimeHelper.class, "rateDialogCount", 10);
        assertTrue(app.showPrimeRateDialog(activity));

        // Tapping rate starts an activity whose data URI ends with this app's package id.
        ShadowDialog.getLatestDialog().findViewById(R.id.rate).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertTrue(store.getData().toString().endsWith("id=" + context.getPackageName()));
        // The click is backdated by 11 seconds. checkRateTimeout then treats the rating as done:
        // it sets the show flag to false and creates the .rate_prime marker in the base path.
        // After that, showRateDialog refuses.
        PrimeHelper.rateClickTime = System.currentTimeMillis() - 11_000;
        PrimeHelper.checkRateTimeout(context);
        assertFalse(context.getSharedPreferences("launcher_extra_pre_name", 0).getBoolean("show_prime_rate_flag", true));
        assertTrue(new File(FileUtil.getBasePath(), ".rate_prime").exists());
        assertFalse(PrimeHelper.showRateDialog(activity));
    }

    @Test
    public void theFeatureUnlockedUserGetsNoRateDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The is_unlock_feature flag in the default preferences is enough to stop the dialog.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("is_unlock_feature", true).commit();
        assertFalse(PrimeHelper.showRateDialog(activity));
    }

    @Test
    public void subscribingBroadcastsOnceAndGrantsPrime() {
        // The second identical call sends no further broadcast, so exactly one user_got_prime
        // intent is recorded. Passing false afterwards removes prime.
        PrimeHelper.setSubscribed(context, true);
        PrimeHelper.setSubscribed(context, true);

        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertEquals("com.model.x.launcher.user_got_prime_ACTION", sent.get(0).getAction());
        assertTrue(AppUtil.isPrimeUser(context));
        PrimeHelper.setSubscribed(context, false);
        assertFalse(AppUtil.isPrimeUser(context));
    }

    @Test
    public void aRewardVideoGrantsPrimeForTheDay() {
        // Prime starts out false, and a single reward-video call is enough to grant it.
        assertFalse(AppUtil.isPrimeUser(context));
        PrimeHelper.setRewardVideoUser(context);
        assertTrue(AppUtil.isPrimeUser(context));
    }

    @Test
    public void primeIsOfferedAtMostEveryTwelveHoursAndNeverAfterRemoveAd() {
        // The first call offers prime and an immediate second call does not. Resetting the stored
        // offer time to 0 would reopen the offer, but setRemoveAd still blocks it.
        assertTrue(PrimeHelper.shouldShowPrime(context));
        assertFalse(PrimeHelper.shouldShowPrime(context));
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("pref_setting_show_prime_times", 0).commit();
        PrimeHelper.setRemoveAd(context);
        assertFalse(PrimeHelper.shouldShowPrime(context));
    }

    @Test
    public void primeFeaturesOpenTheirScreenUnlessUnlocked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Before purchase, the call starts PrimeFeaturesPrefActivity and returns true. After
        // setPurchased it returns false.
        assertTrue(PrimeHelper.showPrimeFeatures(activity));
        assertEquals("com.jallevia.launcher.PrimeFeaturesPrefActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        PrimeHelper.setPurchased(context);
        assertFalse(PrimeHelper.showPrimeFeatures(activity));
    }
}
