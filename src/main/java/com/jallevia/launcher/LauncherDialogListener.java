package com.jallevia.launcher;

import android.app.Activity;
import android.content.DialogInterface;

import helper.LauncherPermissionChecker;

/**
 * A permission dialog's "allow": type 3 asks for the image permission that the theme previews
 * need (request 1009).
 */
public final class LauncherDialogListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final int type;

    public LauncherDialogListener(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Other types only dismiss. The answer arrives in the activity's
        // onRequestPermissionsResult with request code 1009.
        if (type == 3) {
            activity.requestPermissions(new String[]{LauncherPermissionChecker.storagePermission()}, 1009);
        }
        dialog.dismiss();
    }
}
