/*
 * Holds the root, the theme list, the select label and the goto view of the theme selection
 * screen, found once by a subclass and fixed for the binding's life. The 0 given to
 * ViewDataBinding means no observable fields are tracked.
 */
package com.jallevia.launcher.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/theme_select_layout, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public abstract class ThemeSelectLayoutBinding extends ViewDataBinding {
    public final RecyclerView selectRv;
    public final TextView selectTheme;
    public final View themeSelectGoto;

    protected ThemeSelectLayoutBinding(DataBindingComponent component, View root, RecyclerView selectRv, TextView selectTheme, View themeSelectGoto) {
        super(component, root, 0);
        this.selectRv = selectRv;
        this.selectTheme = selectTheme;
        this.themeSelectGoto = themeSelectGoto;
    }
}
