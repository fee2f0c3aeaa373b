/*
 * Pairs an activity's component name with the user profile it belongs to; both fields are final
 * and set once.
 */
package com.jallevia.launcher.util;

import android.content.ComponentName;
import android.os.UserHandle;

/** An app's activity for one user. */
public class ComponentKey {
    public final ComponentName componentName;
    public final UserHandle user;

    public ComponentKey(ComponentName componentName, UserHandle user) {
        this.componentName = componentName;
        this.user = user;
    }
}
