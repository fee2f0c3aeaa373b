package com.android.billingclient.api;

import java.io.Closeable;
import java.io.IOException;

/**
 * The app's own helper: closes a stream and ignores a failure to close it.
 */
public final class QuietCloser {

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                // Only IOException is swallowed; a runtime exception from close still propagates.
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
