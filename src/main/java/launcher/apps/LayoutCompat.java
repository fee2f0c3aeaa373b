/*
 * Static wrappers over View layout and text settings and EGL14 config selection.
 */
package launcher.apps;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;
import android.view.View;

public class LayoutCompat {
    public static void setLayoutDirection(int direction, View view){
        view.setLayoutDirection(direction);
    }

    public static void setTextDirectionRtl(View view){
        view.setTextDirection(View.TEXT_DIRECTION_RTL);
    }

    public static boolean chooseEglConfig(EGLDisplay eglDisplay, int[] attriblist, EGLConfig[] configs, int[] result){
        // Asks for at most one matching config, which is written to configs[0], with the match
        // count placed in result[0]; all arrays are read from offset 0.
        return EGL14.eglChooseConfig(eglDisplay, attriblist, 0, configs, 0, 1, result, 0);
    }

    public static void setTextAlignmentInherit(View view){
        view.setTextAlignment(View.TEXT_ALIGNMENT_INHERIT);
    }

    public static void setTextDirectionFirstStrong(View view){
        view.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
    }
}
