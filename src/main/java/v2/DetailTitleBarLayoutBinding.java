package v2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/detail_title_bar_layout, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public class DetailTitleBarLayoutBinding extends ViewDataBinding {
    public DetailTitleBarLayoutBinding(View root, DataBindingComponent component) {
        // This binding holds no views; 0 is the count of observed local fields.
        super(component, root, 0);
    }
}
