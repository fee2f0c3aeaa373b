package v2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/icon_shape_item, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public class IconShapeItemBinding extends ViewDataBinding {
    public IconShapeItemBinding(View root, DataBindingComponent component) {
        super(component, root, 0);
    }
}
