/*
 * Opens the theme search screen scoped to wallpapers, but only when the listener was built with
 * type 3.
 */
package listener;

import android.view.View;

import com.welrovan.theme.store.ThemeSearchMainActivity;
import com.welrovan.theme.store.fragment.WallpaperFragment;

/**
 * The wallpaper tab's search button: opens the tag search over wallpapers.
 */
public final class WallpaperFragmentClickListener implements View.OnClickListener {
    private final WallpaperFragment fragment;
    private final int type;

    public WallpaperFragmentClickListener(WallpaperFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        // getActivity returns null while the fragment is detached, so a late click starts nothing.
        if (type == 3 && fragment.getActivity() != null) {
            ThemeSearchMainActivity.ThemeSearchNavigator.start(fragment.getActivity(), "wallpaper");
        }
    }
}
