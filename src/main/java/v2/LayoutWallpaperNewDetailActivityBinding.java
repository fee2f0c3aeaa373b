/*
 * Finds the wallpaper detail screen's back button, pager and download button once by id under root
 * and keeps them as final fields. findViewById returns null for an id the layout lacks, so a
 * missing view leaves its field null.
 */
package v2;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.liveeffectlib.views.DownloadProgressButton;
import com.model.x.launcher.R;

/**
 * The binding of layout/layout_wallpaper_new_detail_activity, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public class LayoutWallpaperNewDetailActivityBinding extends ViewDataBinding {
    public final View backButton;
    public final ViewPager viewPager;
    public final DownloadProgressButton downloadButton;

    public LayoutWallpaperNewDetailActivityBinding(View root, DataBindingComponent component) {
        // The zero tells ViewDataBinding there are no observable fields, so this binding tracks no
        // data changes.
        super(component, root, 0);
        backButton = root.findViewById(R.id.back_button);
        viewPager = root.findViewById(R.id.view_pager);
        downloadButton = root.findViewById(R.id.download_button);
    }
}
