/*
 * A process-wide singleton that keeps the accelerometer registered only while at least one
 * listener is attached, and hands each reading's values to every listener. The first addListener
 * registers it at game rate, and removing the last listener unregisters it. Every method except
 * onAccuracyChanged is synchronized on the instance, so list changes and dispatch never
 * interleave.
 */
package sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;

/**
 * The device's gravity from its accelerometer, told to the listeners while there are any.
 */
public final class OrientationSensor implements SensorEventListener {

    public interface Listener {
        void updateGravity(float[] gravity);
    }

    private static OrientationSensor sInstance;
    private final SensorManager mSensorManager;
    private final ArrayList<Listener> mListeners = new ArrayList<>();

    private OrientationSensor(Context context) {
        // The application context is used so the singleton holds no activity. The manager may be
        // null, which the other methods check.
        mSensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
    }

    public static synchronized OrientationSensor getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OrientationSensor(context);
        }
        return sInstance;
    }

    public synchronized void addListener(Listener listener) {
        // Registers only for the first listener. Without an accelerometer, listeners are still
        // kept but never called.
        if (mListeners.isEmpty() && mSensorManager != null) {
            Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
        // A duplicate is ignored, so one removeListener detaches it.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public synchronized void removeListener(Listener listener) {
        // Unregisters only when a listener was actually removed and none remain.
        if (mListeners.remove(listener) && mListeners.isEmpty() && mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    @Override
    public synchronized void onSensorChanged(SensorEvent event) {
        // Loops over a copy so a listener can remove itself during the callback. All listeners get
        // the same event.values array.
        for (Listener listener : new ArrayList<>(mListeners)) {
            listener.updateGravity(event.values);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
