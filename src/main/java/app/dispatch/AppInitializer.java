package app.dispatch;

import android.content.Context;

/**
 * Work done once the app has started: the remote ad/push config is fetched (at most every 12 h)
 * and its cached part loaded.
 */
public final class AppInitializer {

    public static void start(Context context) {
        // The same loadCache also runs on its own as a_2's kind 2.
        Constants.requestConfig(context);
        Constants.loadCache(context);
    }
}
