package v2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/theme_preview_item, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public class ThemePreviewItemBinding extends ViewDataBinding {
    public ThemePreviewItemBinding(View root, DataBindingComponent component) {
        super(component, root, 0);
    }
}
