/*
 * Keeps the back button, title text, preview image, icon grid, and config and apply views of the
 * theme preview layout, each looked up once by id under the given root.
 */
package v2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.model.x.launcher.R;

/**
 * The binding of layout/theme_preview_layout, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public class ThemePreviewLayoutBinding extends ViewDataBinding {
    /**
     * backButton, configButton and applyButton are plain Views. Any view class fits under those
     * ids, and callers get View methods such as click listeners but nothing specific to Button.
     */
    public final View backButton;
    public final TextView titleText;
    public final ImageView previewImage;
    public final RecyclerView iconGrid;
    public final View configButton;
    public final View applyButton;

    public ThemePreviewLayoutBinding(View root, DataBindingComponent component) {
        super(component, root, 0);
        backButton = root.findViewById(R.id.back_button);
        titleText = root.findViewById(R.id.title_text);
        previewImage = root.findViewById(R.id.preview_image);
        iconGrid = root.findViewById(R.id.icon_grid);
        configButton = root.findViewById(R.id.config_button);
        applyButton = root.findViewById(R.id.apply_button);
    }
}
