package v2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/theme_preview_config_layout, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public class ThemePreviewConfigLayoutBinding extends ViewDataBinding {
    public ThemePreviewConfigLayoutBinding(View root, DataBindingComponent component) {
        super(component, root, 0);
    }
}
