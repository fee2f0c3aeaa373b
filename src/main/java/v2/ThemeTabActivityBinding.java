/*
 * Finds the tab bar, view pager, secondary view and action button of the theme tab activity layout
 * once by id under the root, and holds them in public final fields.
 */
package v2;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.model.x.launcher.R;
import com.welrovan.theme.store.view.StoreTabBar;

/**
 * The binding of layout/theme_tab_activity, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public class ThemeTabActivityBinding extends ViewDataBinding {
    /**
     * The view under R.id.tab_bar must be a StoreTabBar, and the one under R.id.view_pager must be
     * the older ViewPager rather than ViewPager2, or construction throws ClassCastException.
     */
    public final StoreTabBar tabBar;
    public final ViewPager viewPager;
    public final View secondaryView;
    public final View actionButton;

    public ThemeTabActivityBinding(View root, DataBindingComponent component) {
        super(component, root, 0);
        tabBar = root.findViewById(R.id.tab_bar);
        viewPager = root.findViewById(R.id.view_pager);
        secondaryView = root.findViewById(R.id.secondary_view);
        actionButton = root.findViewById(R.id.action_button);
    }
}
