package v2;

import android.view.View;
import android.widget.RadioButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.model.x.launcher.R;

/**
 * The binding of layout/icon_shape_item, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public class IconShapeItemBinding extends ViewDataBinding {
    public final RadioButton shapeButton;

    public IconShapeItemBinding(View root, DataBindingComponent component) {
        super(component, root, 0);
        // findViewById gives null when the layout lacks shape_button, so the field can be null.
        shapeButton = root.findViewById(R.id.shape_button);
    }
}
