// Stand-in for an outside plug-in's resume hook (plugin.resume, not served here): it only logs the
// activity it was handed on resume.
package plugin.resume;

import android.app.Activity;
import android.util.Log;

public final class ResumeHandler {
    public static void handle(Activity activity) {
        Log.d("ResumeHandler", "resume " + activity.getClass().getName());
    }
}
