package v2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.model.x.launcher.R;

/**
 * The binding of layout/theme_detail_layout, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public class ThemeDetailLayoutBinding extends ViewDataBinding {
    public final ImageView likeIcon;
    public final TextView likeCountText;

    public ThemeDetailLayoutBinding(View root, DataBindingComponent component) {
        super(component, root, 0);
        likeIcon = root.findViewById(R.id.like_icon);
        likeCountText = root.findViewById(R.id.like_count_text);
    }
}
