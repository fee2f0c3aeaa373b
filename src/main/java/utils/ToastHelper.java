package utils;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * On Android 7.x a toast shown after its window token died crashes the app; hook() makes its
 * handler swallow that failure.
 */
public final class ToastHelper {

    public static void hook(Toast toast) {
        try {
            // mTN and mHandler are private framework fields; where they are missing, the exception
            // is swallowed and the toast stays as it was.
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            final Handler handler = (Handler) handlerField.get(tn);
            // The replacement runs on the same looper and passes every message to the original
            // handler, swallowing only what it throws.
            handlerField.set(tn, new Handler(handler.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    try {
                        handler.handleMessage(msg);
                    } catch (RuntimeException ignored) {
                    }
                }
            });
        } catch (ReflectiveOperationException | RuntimeException ignored) {
        }
    }
}
