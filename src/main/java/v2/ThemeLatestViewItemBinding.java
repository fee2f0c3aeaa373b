/*
 * Finds one theme list item's preview image, tag, like count, like icon, name and like layout by
 * id under root. A new instance is built per item root. The fields then stay fixed for that root.
 */
package v2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.model.x.launcher.R;

/**
 * The binding of layout/theme_latest_view_item, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public class ThemeLatestViewItemBinding extends ViewDataBinding {
    public final ImageView themePreview;
    /**
     * A plain View; nothing here sets its visibility.
     */
    public final View primeTag;
    public final TextView likeCount;
    public final ImageView likeIcon;
    public final TextView themeName;
    /**
     * Found last, after the count and icon it may contain; the order of lookups does not matter,
     * since each searches the whole root.
     */
    public final View likeLayout;

    public ThemeLatestViewItemBinding(View root, DataBindingComponent component) {
        super(component, root, 0);
        themePreview = root.findViewById(R.id.theme_preview);
        primeTag = root.findViewById(R.id.prime_tag);
        likeCount = root.findViewById(R.id.like_count);
        likeIcon = root.findViewById(R.id.like_icon);
        themeName = root.findViewById(R.id.theme_name);
        likeLayout = root.findViewById(R.id.like_layout);
    }
}
