package v2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/simple_store_layout, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public class SimpleStoreLayoutBinding extends ViewDataBinding {
    public SimpleStoreLayoutBinding(View root, DataBindingComponent component) {
        super(component, root, 0);
    }
}
