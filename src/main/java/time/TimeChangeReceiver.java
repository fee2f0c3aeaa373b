/*
 * Adapts listeners to TimeChangeMonitor by wrapping each one in a relay. The relay is kept in a
 * static map keyed by the listener, so unregister can find and detach it. Ticks pass straight
 * through. A time change reaches the listener as onTimeChange followed by onDateChanged.
 */
package time;

import android.content.Context;

import java.util.HashMap;

import clock.TimeChangeMonitor;

/**
 * The minute's tick and time changes, for listeners that also want to know of a new date, told
 * through the app's TimeChangeMonitor.
 */
public final class TimeChangeReceiver {

    public interface TimeChangeListener {
        void onTimeTick();

        void onTimeChange();

        void onDateChanged();
    }

    private static final HashMap<TimeChangeListener, TimeChangeMonitor.TimeChangeListener> sListeners = new HashMap<>();

    public static void register(Context context, final TimeChangeListener listener) {
        TimeChangeMonitor.TimeChangeListener relay = new TimeChangeMonitor.TimeChangeListener() {
            @Override
            public void onTimeChange() {
                listener.onTimeChange();
                listener.onDateChanged();
            }

            @Override
            public void onTimeTick() {
                listener.onTimeTick();
            }

            @Override
            public void onTimeZoneChange() {
                // A zone change takes the time-change path, so the listener also gets
                // onDateChanged.
                onTimeChange();
            }
        };
        sListeners.put(listener, relay);
        TimeChangeMonitor.register(context, relay);
    }

    public static void unregister(TimeChangeListener listener) {
        // A listener that is unknown or already removed is ignored.
        TimeChangeMonitor.TimeChangeListener relay = sListeners.remove(listener);
        if (relay != null) {
            TimeChangeMonitor.unregister(relay);
        }
    }
}
