/*
 * Shares a single broadcast receiver among any number of time listeners. The first register call
 * creates a filter for tick, time and time zone actions and registers the receiver on the
 * application context. Later calls only add the listener. Each broadcast is fanned out to every
 * listener's matching callback, and the receiver is unregistered when the last listener is
 * removed.
 */
package clock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;

/**
 * Tells its listeners of the minute's tick, of time changes and of time zone changes, through one
 * receiver on the application that is registered while any listener is.
 */
public final class TimeChangeMonitor {

    public interface TimeChangeListener {
        void onTimeChange();

        void onTimeTick();

        void onTimeZoneChange();
    }

    /**
     * The receiver is registered exactly while this list is non-empty; register and unregister
     * keep that rule.
     */
    private static final ArrayList<TimeChangeListener> sListeners = new ArrayList<>();
    /**
     * The application context, kept so the receiver outlives any single activity and can be
     * unregistered later without the caller's context.
     */
    private static Context sContext;

    private static final BroadcastReceiver sReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The loop walks a copy, so a listener may unregister itself or others inside its
            // callback without breaking the iteration.
            for (TimeChangeListener listener : new ArrayList<>(sListeners)) {
                switch (intent.getAction()) {
                    case Intent.ACTION_TIME_TICK:
                        listener.onTimeTick();
                        break;
                    case Intent.ACTION_TIMEZONE_CHANGED:
                        listener.onTimeZoneChange();
                        break;
                    // Only ACTION_TIME_CHANGED reaches this branch among the filtered actions.
                    default:
                        listener.onTimeChange();
                        break;
                }
            }
        }
    };

    public static void register(Context context, TimeChangeListener listener) {
        if (sListeners.isEmpty()) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            sContext = context.getApplicationContext();
            sContext.registerReceiver(sReceiver, filter);
        }
        // A listener that is already registered is not added twice, so it gets one callback per
        // broadcast.
        if (!sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public static void unregister(TimeChangeListener listener) {
        // Removing an unknown listener returns false and leaves the receiver as it was.
        if (sListeners.remove(listener) && sListeners.isEmpty()) {
            sContext.unregisterReceiver(sReceiver);
        }
    }
}
