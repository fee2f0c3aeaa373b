/*
 * Dialog button handler whose actionType chooses the effect. Type 0 opens the write-settings
 * screen for a SwitchPermissionBase target; any other type asks for BLUETOOTH_CONNECT through
 * r_2.requestPermissions, using the Activity of an ActivityHolder target.
 */
package app.switchwidget;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.media.r_2;

import permission.ActivityHolder;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final int actionType;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.actionType) {
            case 0:
                SwitchPermissionBase.openWriteSettings((SwitchPermissionBase) this.target);
                return;
            default:
                // The target must be an ActivityHolder whose getContext returns an Activity, or
                // the casts throw ClassCastException.
                r_2.requestPermissions((Activity) ((ActivityHolder) this.target).getContext(), new String[]{"android.permission.BLUETOOTH_CONNECT"});
                return;
        }
    }

    /**
     * The target comes before the type, the reverse of the field order; SwitchPermissionBase
     * passes (this, 0).
     */
    public ActionClickListener(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }
}
