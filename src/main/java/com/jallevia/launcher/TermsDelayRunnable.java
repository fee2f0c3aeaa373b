/*
 * When run, detaches the terms view shared through TermsRippleCompleteListener from whatever
 * parent holds it.
 */
package com.jallevia.launcher;

import android.view.ViewGroup;

/**
 * Takes the terms away once they were agreed to.
 */
final class TermsDelayRunnable implements Runnable {
    private final TermsRippleCompleteListener listener;

    TermsDelayRunnable(TermsRippleCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ViewGroup parent = (ViewGroup) listener.termsView.getParent();
        // The view may already be detached, in which case running again does nothing.
        if (parent != null) {
            parent.removeView(listener.termsView);
        }
    }
}
