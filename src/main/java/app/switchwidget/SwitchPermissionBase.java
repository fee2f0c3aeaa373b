/*
 * Abstract base for a switch tile tied to an Activity. Subclasses supply the icon, the title and
 * start, stop and refresh; the base keeps an int state. checkWriteSettings tests the system
 * write-settings permission. When the permission is missing it shows a dialog whose button,
 * through an ActionClickListener of type 0, calls openWriteSettings, which opens the system screen
 * for this app's package. As an ActivityHolder, the Activity is also the context for other
 * permission requests.
 */
package app.switchwidget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.ImageView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.x.launcher.R;

import permission.ActivityHolder;

public abstract class SwitchPermissionBase implements ActivityHolder {
    protected String label;
    /**
     * Starts at 0; only subclasses and callers give the values meaning.
     */
    private int state = 0;

    private Activity activity;

    public static void openWriteSettings(SwitchPermissionBase base) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        // The package: URI limits the settings screen to this app's own entry.
        intent.setData(Uri.parse("package:" + base.activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            // A failed launch, such as no activity handling the action, is silently ignored.
            base.activity.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public SwitchPermissionBase(Activity activity) {
        this.activity = activity;
    }



    protected final boolean checkWriteSettings() {
        // Before API 23 the permission is granted at install, so true is returned; a null activity
        // also returns true because no dialog can be shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || activity == null) {
            return true;
        } else {
            boolean hasPermission = Settings.System.canWrite(activity);
            if (!hasPermission) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.LibTheme_MD_Dialog);
                builder.setTitle(R.string.notice).setMessage(R.string.request_write_setting_permission).setPositiveButton(R.string.go_to_set, new ActionClickListener(this, 0));
                builder.show();
            }
            // Returns false right away while the dialog is still showing, so the caller has to
            // check again after the user comes back.
            return hasPermission;
        }
    }

    public abstract void bindIcon(ImageView imageview);

    public abstract String getTitle();

    public int getState() {
        return state;
    }
    public void setState(int state) {
        this.state = state;
    }
    public abstract void start();

    public abstract void stop();

    public abstract void refresh();

    public final Activity getActivity() {
        return activity;
    }

    @Override
    public final Context getContext() {
        return activity;
    }
}
