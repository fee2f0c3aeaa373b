package v2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/theme_detail_layout, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public class ThemeDetailLayoutBinding extends ViewDataBinding {
    public ThemeDetailLayoutBinding(View root, DataBindingComponent component) {
        super(component, root, 0);
    }
}
