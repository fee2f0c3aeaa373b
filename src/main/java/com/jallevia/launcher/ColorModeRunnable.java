/*
 * Runs one piece of first-run work, chosen by kind. Only kind 0 does anything: it writes the
 * default preferences through LauncherProvider, using the context of the listener's terms view.
 */
package com.jallevia.launcher;

import android.content.Context;

import org.json.JSONException;

import java.io.IOException;

/**
 * First-run work after the terms: kind 0 sets the default preferences that are not set yet.
 */
final class ColorModeRunnable implements Runnable {
    private final TermsRippleCompleteListener listener;
    private final int kind;

    ColorModeRunnable(TermsRippleCompleteListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            Context context = listener.termsView.getContext();
            try {
                LauncherProvider.preSetDefaultPreferences(context, null, false);
            } catch (IOException | JSONException e) {
                // Errors are only printed, so a failure never reaches the thread running this.
                e.printStackTrace();
            }
        }
    }
}
