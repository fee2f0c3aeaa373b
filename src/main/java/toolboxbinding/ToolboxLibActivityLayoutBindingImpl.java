package toolboxbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ToolboxLibActivityLayoutBindingImpl extends ToolboxLibActivityLayoutBinding {
    public ToolboxLibActivityLayoutBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
