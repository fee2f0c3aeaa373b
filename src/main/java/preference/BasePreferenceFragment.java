package preference;

import android.content.Context;
import android.preference.PreferenceFragment;

/**
 * Base of the launcher's preference fragments: it keeps the application context.
 */
public class BasePreferenceFragment extends PreferenceFragment {
    /**
     * Nothing here assigns it; subclasses must set it before use.
     */
    protected Context mContext;
}
