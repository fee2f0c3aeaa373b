package v2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/theme_latest_view_item, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public class ThemeLatestViewItemBinding extends ViewDataBinding {
    public ThemeLatestViewItemBinding(View root, DataBindingComponent component) {
        super(component, root, 0);
    }
}
