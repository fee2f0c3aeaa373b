package v2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/theme_lib_search_layout, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public class ThemeLibSearchLayoutBinding extends ViewDataBinding {
    public ThemeLibSearchLayoutBinding(View root, DataBindingComponent component) {
        super(component, root, 0);
    }
}
