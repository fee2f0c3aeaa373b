/*
 * Wraps the current user's UserHandle so callers can compare users on any API level. Before API 17
 * the handle stays null and every wrapper counts as the same user: equals returns true for any
 * other wrapper, hashCode is 0, and toString is empty.
 */
package launcher.apps;

import android.os.Build;
import android.os.UserHandle;

public class UserHandleWrapper {
    private UserHandle userHandle;

    private UserHandleWrapper() {}

    private UserHandleWrapper(UserHandle handle) {
        this.userHandle = handle;
    }

    public static UserHandleWrapper forCurrentUser() {
        // From API 17 it wraps Process.myUserHandle(); on earlier versions it wraps null.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ?
                new UserHandleWrapper(android.os.Process.myUserHandle()) : new UserHandleWrapper();
    }

    public UserHandle getUserHandle() {
        return userHandle;
    }

    public boolean equals(Object o) {
        if (!(o instanceof UserHandleWrapper)) {
            return false;
        }
        // On API 17 and above, equality follows the wrapped handles.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return userHandle.equals(((UserHandleWrapper)o).userHandle);
        }
        return true;
    }

    public int hashCode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return userHandle.hashCode();
        }
        return 0;
    }

    public String toString() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return userHandle.toString();
        }
        return "";
    }
}
