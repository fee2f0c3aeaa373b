/*
 * Process-wide holder for one Context, created lazily on the first getInstance; getContext returns
 * null until setContext runs, and OmidSessionManager.activate falls back on it.
 */
package app.util;

import android.content.Context;

import androidx.annotation.Nullable;

public final class ContextHolder {

    private static ContextHolder instance;

    private Context context;

    private ContextHolder() {}

    public static ContextHolder getInstance() {
        if (instance == null) {
            instance = new ContextHolder();
        }

        return instance;
    }

    @Nullable
    public final Context getContext() {
        return context;
    }

    public final void setContext(Context context) {
        this.context = context;
    }
}
