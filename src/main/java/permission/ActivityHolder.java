package permission;

import android.content.Context;

/**
 * Holds the activity that asks for a permission.
 */
public interface ActivityHolder {
    Context getContext();
}
