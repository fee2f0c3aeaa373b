package com.jallevia.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/theme_icon_shape_layout, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public abstract class ThemeIconShapeLayoutBinding extends ViewDataBinding {
    protected ThemeIconShapeLayoutBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
