/*
 * Finds the wallpaper detail page's preview item and its like controls once by id under root, at
 * construction. The fields are final but may be null if the inflated layout lacks one of these
 * ids.
 */
package v2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.model.x.launcher.R;
import com.welrovan.theme.store.view.WallpaperPreviewItemView;

/**
 * The binding of layout/layout_wp_detail_fragment, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public class LayoutWpDetailFragmentBinding extends ViewDataBinding {
    public final WallpaperPreviewItemView previewItem;
    /**
     * A plain View, so any layout-specific calls need a cast.
     */
    public final View likeLayout;
    public final ImageView likeIcon;
    public final TextView likeCountText;

    public LayoutWpDetailFragmentBinding(View root, DataBindingComponent component) {
        // Called first, since Java requires the superclass constructor to run before the fields
        // are assigned.
        super(component, root, 0);
        previewItem = root.findViewById(R.id.preview_item);
        likeLayout = root.findViewById(R.id.like_layout);
        likeIcon = root.findViewById(R.id.like_icon);
        likeCountText = root.findViewById(R.id.like_count_text);
    }
}
