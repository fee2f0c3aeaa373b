package com.jallevia.launcher;

import android.app.Activity;
import android.app.Application;

import adapter.PrimeRateProvider;
import app.prime.PrimeHelper;

/**
 * The launcher's Application.
 */
public class LauncherApplication extends Application implements PrimeRateProvider {

    /** Whether every app sits on the workspace, with no apps drawer. */
    public static final boolean DISABLE_ALL_APPS = false;

    private static LauncherApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public static LauncherApplication getContext() {
        return sInstance;
    }

    @Override
    public boolean showPrimeRateDialog(Activity activity) {
        return PrimeHelper.showRateDialog(activity);
    }
}
