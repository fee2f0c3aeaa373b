/*
 * Holds the back button, title text and wallpaper feed view of a single wallpaper category screen,
 * each found once by id under the root given to the constructor.
 */
package v2;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.model.x.launcher.R;
import com.welrovan.theme.store.view.WallpaperFeedView;

/**
 * The binding of layout/wallpaper_each_category_activity, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public class WallpaperEachCategoryActivityBinding extends ViewDataBinding {
    public final View backButton;
    public final TextView titleText;
    public final WallpaperFeedView feedView;

    /**
     * A missing id leaves its field null instead of failing here, so the error only shows when a
     * caller first uses that field.
     */
    public WallpaperEachCategoryActivityBinding(View root, DataBindingComponent component) {
        super(component, root, 0);
        backButton = root.findViewById(R.id.back_button);
        titleText = root.findViewById(R.id.title_text);
        feedView = root.findViewById(R.id.feed_view);
    }
}
