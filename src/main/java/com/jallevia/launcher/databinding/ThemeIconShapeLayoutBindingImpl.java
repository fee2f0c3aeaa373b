/*
 * Builds the icon shape binding by finding each view in the root by id, in the base constructor's
 * parameter order; an id missing from the layout leaves its field null.
 */
package com.jallevia.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.model.x.launcher.R;

public class ThemeIconShapeLayoutBindingImpl extends ThemeIconShapeLayoutBinding {
    public ThemeIconShapeLayoutBindingImpl(View root, DataBindingComponent component) {
        super(component, root,
                root.findViewById(R.id.theme_select_goto),
                root.findViewById(R.id.change_icon_shape),
                root.findViewById(R.id.theme_iv),
                root.findViewById(R.id.preview_rv),
                root.findViewById(R.id.icon_shape_rv));
    }
}
