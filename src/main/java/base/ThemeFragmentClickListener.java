/*
 * Handles a tap on the theme tab's search button by opening the theme search screen with "theme".
 */
package base;

import android.view.View;

import com.welrovan.theme.store.ThemeSearchMainActivity;
import com.welrovan.theme.store.fragment.ThemeFragment;

/**
 * The theme tab's search button: opens the tag search over themes.
 */
public final class ThemeFragmentClickListener implements View.OnClickListener {
    private final ThemeFragment fragment;
    private final int type;

    public ThemeFragmentClickListener(ThemeFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        // Only type 0 opens search, and only while the fragment is attached; getActivity() is null
        // once it is detached.
        if (type == 0 && fragment.getActivity() != null) {
            ThemeSearchMainActivity.ThemeSearchNavigator.start(fragment.getActivity(), "theme");
        }
    }
}
