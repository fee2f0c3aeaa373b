/*
 * Static wrappers for PersistableBundle key lookups, removing a child from an accessibility node,
 * and setting a media description.
 */
package launcher.apps;

import android.media.MediaDescription;
import android.os.PersistableBundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public class MiscCompat {
    public static boolean hasLongLivedExtra(PersistableBundle bundle){
        // Checks only that the key is present; its value is not read.
        return bundle.containsKey("extraLongLived");
    }

    public static boolean removeChild(View view, AccessibilityNodeInfo info){
        // Passes on the platform result, which is true when the view was a child and has been
        // removed.
        return info.removeChild(view);
    }

    public static String getUri(PersistableBundle bundle){
        // Returns null when uri is absent.
        return bundle.getString("uri");
    }

    public static void setDescription(MediaDescription.Builder builder, CharSequence description){
        builder.setDescription(description);
    }
}
