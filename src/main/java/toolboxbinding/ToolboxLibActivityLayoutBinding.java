/*
 * Holds the activity layout's toolbar, its app-manager and phone-manager lists and its
 * theme-wallpaper container as final fields, set once from the inflated root by the subclass. The
 * 0 passed to the base constructor declares no observed local fields, so data changes trigger no
 * re-binding.
 */
package toolboxbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/toolbox_lib_activity_layout, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public abstract class ToolboxLibActivityLayoutBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final RecyclerView appManagerList;
    public final RecyclerView phoneManagerList;
    public final LinearLayout themeWallpaperContainer;

    protected ToolboxLibActivityLayoutBinding(DataBindingComponent component, View root, Toolbar toolbar, RecyclerView appManagerList, RecyclerView phoneManagerList, LinearLayout themeWallpaperContainer) {
        super(component, root, 0);
        this.toolbar = toolbar;
        this.appManagerList = appManagerList;
        this.phoneManagerList = phoneManagerList;
        this.themeWallpaperContainer = themeWallpaperContainer;
    }
}
