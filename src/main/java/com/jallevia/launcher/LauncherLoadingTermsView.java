package com.jallevia.launcher;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.example.search.view.RippleView;
import com.model.x.launcher.R;

/**
 * The terms the user agrees to on the first run, over the launcher; "agree" goes on to the guide.
 */
public class LauncherLoadingTermsView extends FrameLayout {
    public final Activity mLauncher;

    public LauncherLoadingTermsView(Activity launcher) {
        super(launcher);
        mLauncher = launcher;
        // Inflated with this view as the root, so the layout's views become its children.
        LayoutInflater.from(launcher).inflate(R.layout.launcher_loading_terms, this);
        ((RippleView) findViewById(R.id.terms_agree)).setOnRippleCompleteListener(new TermsRippleCompleteListener(this));
    }

    /** Whether this is the first run, when the terms are shown. */
    public static boolean isFirstRun(Context context) {
        // Defaults to true: with no stored flag, as after a fresh install or cleared data, this
        // counts as the first run.
        return context.getSharedPreferences("AppStartFirstActions", Context.MODE_PRIVATE).getBoolean("IsFirstRunWelcome", true);
    }
}
