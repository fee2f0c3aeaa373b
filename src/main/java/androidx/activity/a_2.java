package androidx.activity;

import android.content.Context;

import app.dispatch.Constants;

/**
 * The app's own deferred task on a target, chosen by kind: 2 loads the cached remote config.
 */
public final class a_2 implements Runnable {
    private final Object target;
    private final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Any other kind does nothing; for kind 2 the target must be a Context.
     */
    @Override
    public void run() {
        if (kind == 2) {
            Constants.loadCache((Context) target);
        }
    }
}
