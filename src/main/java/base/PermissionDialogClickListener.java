package base;

import android.app.Activity;
import android.content.DialogInterface;

import helper.LauncherPermissionChecker;

/**
 * The "got it" of the store's permission dialog: asks for the permission that reads files; the
 * store requests its catalogue once it is given.
 */
public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * The activity's permission result carries this code, so keep it apart from the activity's
     * other request codes.
     */
    public static final int REQUEST_CODE = 1101;
    private final Activity activity;

    public PermissionDialogClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        LauncherPermissionChecker.requestPermission(activity, REQUEST_CODE);
    }
}
