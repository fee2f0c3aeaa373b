package toolboxbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ToolboxItemViewBindingImpl extends ToolboxItemViewBinding {
    public ToolboxItemViewBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
