/*
 * Holds the views of one wallpaper feed item, found once by id under the item's root: the
 * wallpaper image, a prime tag, the like count and icon, and a shadow view.
 */
package v2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.model.x.launcher.R;

/**
 * The binding of layout/wallpaper_feed_item_view, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public class WallpaperFeedItemViewBinding extends ViewDataBinding {
    public final ImageView wallpaperImage;
    public final View primeTag;
    public final TextView likeCount;
    public final ImageView likeIcon;
    public final View shadowView;

    /**
     * Each call runs five id searches under root, so keeping the instance with its item view
     * avoids repeating them on every bind.
     */
    public WallpaperFeedItemViewBinding(View root, DataBindingComponent component) {
        super(component, root, 0);
        wallpaperImage = root.findViewById(R.id.wallpaper_image);
        primeTag = root.findViewById(R.id.prime_tag);
        likeCount = root.findViewById(R.id.like_count);
        likeIcon = root.findViewById(R.id.like_icon);
        shadowView = root.findViewById(R.id.shadow_view);
    }
}
