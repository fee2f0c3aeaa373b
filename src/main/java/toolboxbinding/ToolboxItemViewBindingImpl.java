/*
 * Looks up each child by id in root for the base constructor. A missing id leaves that field null.
 */
package toolboxbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.model.x.launcher.R;

public class ToolboxItemViewBindingImpl extends ToolboxItemViewBinding {
    public ToolboxItemViewBindingImpl(View root, DataBindingComponent component) {
        super(component, root,
                root.findViewById(R.id.tool_box_item_iv),
                root.findViewById(R.id.tool_box_item_tv),
                root.findViewById(R.id.tool_box_wrap_view));
    }
}
