package v2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.model.x.launcher.R;

/**
 * The binding of layout/theme_preview_item, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public class ThemePreviewItemBinding extends ViewDataBinding {
    public final TextView previewTitle;
    public final ImageView previewImage;

    public ThemePreviewItemBinding(View root, DataBindingComponent component) {
        // Zero local fields: this binding observes no variables, so nothing in it triggers a
        // rebind.
        super(component, root, 0);
        // findViewById gives null when the layout lacks the id, and the final field stays null.
        previewTitle = root.findViewById(R.id.preview_title);
        previewImage = root.findViewById(R.id.preview_image);
    }
}
