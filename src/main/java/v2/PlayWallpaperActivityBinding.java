/*
 * Finds the wallpaper play screen's tab bar, pager and two buttons by id under root, once, in the
 * constructor. Callers read the public final fields directly. Any id absent from the inflated
 * layout leaves its field null.
 */
package v2;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.model.x.launcher.R;
import com.welrovan.theme.store.view.StoreTabBar;

/**
 * The binding of layout/play_wallpaper_activity, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public class PlayWallpaperActivityBinding extends ViewDataBinding {
    public final StoreTabBar tabBar;
    public final ViewPager viewPager;
    /**
     * Kept as a plain View, so only generic View calls work without a cast.
     */
    public final View wallpaper3dButton;
    public final View actionButton;

    public PlayWallpaperActivityBinding(View root, DataBindingComponent component) {
        super(component, root, 0);
        tabBar = root.findViewById(R.id.tab_bar);
        viewPager = root.findViewById(R.id.view_pager);
        wallpaper3dButton = root.findViewById(R.id.wallpaper3d_button);
        actionButton = root.findViewById(R.id.action_button);
    }
}
