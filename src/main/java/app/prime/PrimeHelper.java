/*
 * Keeps the prime purchase state and the timing of the offer and rate prompts in the default
 * shared preferences and LauncherPrefs. Purchase results come in through setSubscribed,
 * setPurchased, setRemoveAd, setPrice and setRewardVideoUser, while showPrimeFeatures,
 * showRateDialog and shouldShowPrime decide whether a prompt appears now. The rate flow spans
 * calls: the dialog's rate button stamps rateClickTime, and a later checkRateTimeout turns an old
 * stamp into a lasting opt-out by clearing show_prime_rate_flag and creating the .rate_prime
 * marker, which showRateDialog checks before anything else.
 */
package app.prime;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.model.x.launcher.R;
import com.jallevia.ad.billing.BillingManager;
import com.jallevia.launcher.PrimeFeaturesPrefActivity;
import com.jallevia.launcher.util.AppUtil;
import com.jallevia.launcher.util.FileUtil;

import app.launcher.suggest.PrimeRateDialog;
import prefs.LauncherPrefs;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

public final class PrimeHelper {

    /**
     * In-memory count of showRateDialog calls; while it is 0, showRateDialog loads the stored
     * count from LauncherPrefs before using it.
     */
    private static int rateDialogCount = 0;
    /**
     * Time the rate button was pressed, or -1 when unset; checkRateTimeout reads it and always
     * resets it.
     */
    public static long rateClickTime = -1;
    /**
     * Checked by checkRateTimeout exactly like rateClickTime and reset with it; -1 means unset.
     */
    public static long rateCheckTime = -1;


    /**
     * Stores the subscribed flag. Only a change from false to true sends the user_got_prime
     * broadcast, limited to this package, and the broadcast is sent before the flag is written so
     * the comparison still sees the old value.
     */
    public static void setSubscribed(Context ctx, boolean isSubscribed) {
        SharedPreferences sharePre = PreferenceManager.getDefaultSharedPreferences(ctx);
        if (isSubscribed
                && !PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("is_subscribed", false)) {
            Intent intent = new Intent("com.model.x.launcher.user_got_prime_ACTION");
            intent.setPackage("com.model.x.launcher");
            ctx.sendBroadcast(intent);
        }
        // commit writes synchronously, so the flag is on disk when this returns.
        sharePre.edit().putBoolean("is_subscribed", isSubscribed).commit();
    }

    /**
     * Opens the prime features screen and returns true, unless features are already unlocked, the
     * activity is null, or prime_random_free is set; each of those returns false without opening
     * anything.
     */
    public static boolean showPrimeFeatures(Activity activity) {
        if (AppUtil.isFeatureUnlock(activity)) {
            return false;
        }
        if (activity == null) {
            return false;
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
        boolean randomFreeFlag = sp.getBoolean("prime_random_free", false);
        if (randomFreeFlag) {
            return false;
        }

        PrimeFeaturesPrefActivity.startActivity(activity);
        return true;
    }

    /**
     * Returns true only when it shows the rate dialog on this call. It stops for good once the
     * .rate_prime marker exists or show_prime_rate_flag is false. Otherwise every call bumps and
     * stores the count, and the dialog appears when the count before the bump is a multiple of 5
     * and more than five minutes have passed since the last showing.
     */
    public static boolean showRateDialog(Activity activity) {
        if (AppUtil.isFeatureUnlock(activity)) {
            return false;
        }
        if (activity == null) {
            return false;
        }
        boolean showFlag = LauncherPrefs.getInstance(activity).getBoolean("launcher_extra_pre_name",
                "show_prime_rate_flag", true);
        if (!showFlag) {
            return false;
        }
        boolean checkRate = false;
        try {
            // Any exception while checking for the marker is swallowed and treated as no marker.
            String base = FileUtil.getBasePath();
            String directory = base + "/.rate_prime/";
            File mediaStorageDir = new File(directory);
            // the marker file means the user already went to rate
            if (mediaStorageDir.exists()) {
                // Clearing the flag lets later calls stop at the flag check without touching the
                // file system.
                LauncherPrefs.getInstance(activity).putBoolean("launcher_extra_pre_name",
                        "show_prime_rate_flag",
                        false);
                checkRate = true;
            }

        } catch (Exception e) {
        }
        if (checkRate) {
            return false;
        }
        if (rateDialogCount == 0) {
            rateDialogCount = LauncherPrefs.getInstance(activity).getPrimeRateClickCount();
        }
        // -1 when it has never been shown, so on the first showing only the count test matters.
        long lastTime = LauncherPrefs.getInstance(activity).getLong("launcher_extra_pre_name",
                -1, "show_prime_rate_last");
        long curTime = System.currentTimeMillis();
        // Example: with count 10 and the last showing six minutes ago, 10 % 5 == 0 and 360000 >
        // 300000 ms, so the dialog shows and the count becomes 11. Calls at counts 11 to 14 return
        // false, and the call at 15 shows the dialog again if five minutes have passed.
        if (rateDialogCount % 5 == 0
                && (curTime - lastTime) > 1000 * 60 * 5) {
            rateDialogCount++;
            LauncherPrefs.getInstance(activity).putLong("launcher_extra_pre_name",
                    curTime,
                    "show_prime_rate_last");
            PrimeRateDialog dialog = new PrimeRateDialog(activity);

            dialog.setTitleText(activity.getResources().getString(R.string.free_some_prime_features_title));
            dialog.setMessageText(activity.getResources().getString(R.string.free_some_prime_features_msg));

            dialog.show();

            dialog.setRateListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AppUtil.gotoGooglePlay(activity, activity.getPackageName());
                    // Only records the time; the opt-out happens when checkRateTimeout runs more
                    // than 10 seconds later.
                    rateClickTime = System.currentTimeMillis();
                }
            });
            // Later adds nothing, so the next showing still waits for the count and the
            // five-minute gap.
            dialog.setLaterListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
            // The bumped count is saved so the every-fifth-call cadence survives process restarts.
            LauncherPrefs.getInstance(activity).putInt(rateDialogCount,
                    "launcher_extra_pre_name",
                    "show_prime_rate_click");
            return true;
        }

        rateDialogCount++;
        LauncherPrefs.getInstance(activity).putInt(rateDialogCount,
                "launcher_extra_pre_name",
                "show_prime_rate_click");
        return false;
    }

    /**
     * If either timestamp is more than 10 seconds old, disables the rate dialog for good by
     * clearing show_prime_rate_flag and creating the .rate_prime marker, making the parent folders
     * first. Both timestamps are reset on every call, so a check made within 10 seconds of the
     * click cancels the opt-out for that click.
     */
    public static void checkRateTimeout(Context context) {
        boolean timeoutFlag = false;
        if (rateClickTime != -1) {
            if (System.currentTimeMillis() - rateClickTime > 10000) {
                timeoutFlag = true;
            }
        }
        if (rateCheckTime != -1) {
            if (System.currentTimeMillis() - rateCheckTime > 10000) {
                timeoutFlag = true;
            }
        }
        if (timeoutFlag) {
            LauncherPrefs.getInstance(context).putBoolean("launcher_extra_pre_name", "show_prime_rate_flag", false);
            String base = FileUtil.getBasePath();
            String directory = base + "/.rate_prime/";
            File mediaStorageDir = new File(directory);
            if (!mediaStorageDir.exists()) {
                try {
                    // An IOException here is only logged; the cleared flag alone still keeps the
                    // dialog from showing.
                    mediaStorageDir.getParentFile().mkdirs();
                    mediaStorageDir.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        rateClickTime = -1;
        rateCheckTime = -1;
    }

    /**
     * Returns the price stored by setPrice under key plus "_price", or an empty string when none
     * was saved.
     */
    public static String getPrice(Context ctx, String key) {
        SharedPreferences sharePre = PreferenceManager.getDefaultSharedPreferences(ctx);
        String price = sharePre.getString(key.concat("_price"), "");
        return price;
    }

    /**
     * True only on the day of the year that setRewardVideoUser recorded, so access lapses at the
     * next local day; the default 0 never matches because DAY_OF_YEAR starts at 1.
     */
    public static boolean isRewardVideoUser(Context ctx) {
        SharedPreferences sharePre = PreferenceManager.getDefaultSharedPreferences(ctx);
        Calendar now = Calendar.getInstance();
        int dayNow = now.get(Calendar.DAY_OF_YEAR);
        int dayVideoPrefUser = sharePre.getInt("is_reward_video_prime_user", 0);
        return dayNow == dayVideoPrefUser;
    }

    public static void setPrice(Context ctx, String key, String value) {
        SharedPreferences sharePre = PreferenceManager.getDefaultSharedPreferences(ctx);
        sharePre.edit().putString(key + "_price", value).commit();
    }

    /**
     * Has the store activity mark and refresh the purchase before is_purchased is written.
     */
    public static void setPurchased(Context ctx) {
        SharedPreferences sharePre = PreferenceManager.getDefaultSharedPreferences(ctx);
        KKStoreTabHostActivity.markPurchased(ctx);
        KKStoreTabHostActivity.refreshPurchased(ctx);
        sharePre.edit().putBoolean("is_purchased", true).commit();
    }

    /**
     * Nothing in this class sets is_remove_ad back to false.
     */
    public static void setRemoveAd(Context ctx) {
        SharedPreferences sharePre = PreferenceManager.getDefaultSharedPreferences(ctx);
        sharePre.edit().putBoolean("is_remove_ad", true).commit();
    }

    /**
     * Records today's day of the year for isRewardVideoUser and resets prime_reward_watch_count to
     * 0 in the same commit.
     */
    public static void setRewardVideoUser(Context ctx) {
        SharedPreferences sharePre = PreferenceManager.getDefaultSharedPreferences(ctx);
        Calendar now = Calendar.getInstance();
        int currDay = now.get(Calendar.DAY_OF_YEAR);
        sharePre.edit().putInt("is_reward_video_prime_user", currDay).putInt("prime_reward_watch_count", 0).commit();
    }

    /**
     * Cancel only dismisses, while retry relaunches the one-time purchase through mBillingManager;
     * with a null manager retry also just dismisses.
     */
    public static void showPurchaseFailDialog(Activity act, BillingManager mBillingManager) {
        MaterialAlertDialogBuilder builder =
                new MaterialAlertDialogBuilder(act, R.style.LibTheme_MD_Dialog);
        builder.setTitle(R.string.prime_fail).setMessage(R.string.prime_fail_msg)
                .setNegativeButton(R.string.cancel, new DismissClickListener(0))
                .setPositiveButton(R.string.lockpattern_retry_button_text, new ActionClickListener(mBillingManager, "x_launcher_pro_onetime_buy"));
        builder.show();
    }

    /**
     * Returns true at most once per 12 hours and stamps the time as it does, so each true result
     * uses up the window. Users with ads removed always get false.
     */
    public static boolean shouldShowPrime(Context context) {
        if (AppUtil.isPrimeAdRemove(context)) {
            return false;
        }
        SharedPreferences sharePre = PreferenceManager.getDefaultSharedPreferences(context);
        // -1 when it has never been shown, so the first call returns true.
        long lastShowTimeStamp = sharePre.getLong("pref_setting_show_prime_times", -1);
        long currTime = System.currentTimeMillis();
        // show at most once every 12 hours
        if (currTime - lastShowTimeStamp > 1000 * 60 * 60 * 12) {
            lastShowTimeStamp = currTime;
            sharePre.edit().putLong("pref_setting_show_prime_times", lastShowTimeStamp).commit();
            return true;
        }
        return false;
    }
}
