/*
 * Static one-line wrappers that forward to Settings.Global, EGL14 and View, returning or applying
 * the platform result unchanged.
 */
package launcher.apps;

import android.content.ContentResolver;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.provider.Settings;
import android.view.View;

public class DisplayCompat {
    public static int getWifiOn(ContentResolver resolver){
        // Returns 0 when the wifi_on setting is absent.
        return Settings.Global.getInt(resolver, "wifi_on", 0);
    }

    public static EGLContext createEglContext(EGLDisplay eglDisplay, EGLConfig config, EGLContext shared_context,int[] attrib_list){
        // The attribute array is read from offset 0.
        return EGL14.eglCreateContext(eglDisplay, config, shared_context, attrib_list, 0);
    }

    public static void setTextDirectionLtr(View view){
        view.setTextDirection(View.TEXT_DIRECTION_LTR);
    }

    public static void setTextDirectionInherit (View view){
        view.setTextDirection(View.TEXT_DIRECTION_INHERIT);
    }
}
