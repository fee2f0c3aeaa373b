/*
 * Builds the theme selection binding by finding the list, the label and the goto view by id, in
 * the base constructor's order.
 */
package com.jallevia.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.model.x.launcher.R;

public class ThemeSelectLayoutBindingImpl extends ThemeSelectLayoutBinding {
    public ThemeSelectLayoutBindingImpl(View root, DataBindingComponent component) {
        super(component, root,
                root.findViewById(R.id.select_rv),
                root.findViewById(R.id.select_theme),
                root.findViewById(R.id.theme_select_goto));
    }
}
