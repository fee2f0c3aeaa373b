/*
 * Static wrappers over EGL14 window-surface creation and thread release, a WebSettings media
 * option, Settings.Global integer reads, and View text settings.
 */
package launcher.apps;

import android.content.ContentResolver;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.provider.Settings;
import android.view.Surface;
import android.view.View;
import android.webkit.WebSettings;

public class SettingsViewCompat {
    public static EGLSurface createWindowSurface(EGLDisplay eglDisplay, EGLConfig config, Surface nativeWindow, int[] attribs) {
        // The attribute array is read from offset 0.
        return EGL14.eglCreateWindowSurface(eglDisplay, config, nativeWindow, attribs, 0);
    }
    public static void allowMediaPlaybackWithoutGesture(WebSettings webSettings){
        // Lets web pages start media playback without a user gesture.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
    }

    public static int getAirplaneModeOn(ContentResolver resolver){
        // Each Settings.Global read in this class returns 0 when its key is absent.
        return Settings.Global.getInt(resolver, "airplane_mode_on", 0);
    }

    public static int getDevelopmentSettingsEnabled(ContentResolver resolver){
        return Settings.Global.getInt(resolver,"development_settings_enabled", 0);
    }

    public static void setTextAlignmentEnd(View view){
        view.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
    }

    public static int getForceFsgNavBar(ContentResolver resolver){
        return Settings.Global.getInt(resolver,"force_fsg_nav_bar", 0);
    }

    public static void releaseEglThread(){
        EGL14.eglReleaseThread();
    }

    public static void setTextDirectionAnyRtl(View view){
        view.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
    }
}
