package com.jallevia.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/theme_select_item_layout, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public abstract class ThemeSelectItemLayoutBinding extends ViewDataBinding {
    protected ThemeSelectItemLayoutBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
