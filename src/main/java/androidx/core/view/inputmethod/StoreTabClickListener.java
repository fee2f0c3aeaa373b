package androidx.core.view.inputmethod;

import android.view.View;

import com.welrovan.theme.store.fragment.WallpaperFragment;

/**
 * The app's own helper: the tap on a store tab; type 3 takes the wallpaper tab to its first page.
 */
public final class StoreTabClickListener implements View.OnClickListener {
    private final Object target;
    private final int type;

    public StoreTabClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        // Other types do nothing; type 3 needs a WallpaperFragment target.
        if (type == 3) {
            WallpaperFragment.selectFirstTab((WallpaperFragment) target);
        }
    }
}
