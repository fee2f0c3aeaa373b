/*
 * Holds the root and five child views of the icon shape theme screen; a subclass finds them by id
 * and passes them in, and the final fields fix them for the binding's life. The 0 given to
 * ViewDataBinding means no observable fields are tracked, so nothing here rebinds on data changes.
 */
package com.jallevia.launcher.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/theme_icon_shape_layout, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public abstract class ThemeIconShapeLayoutBinding extends ViewDataBinding {
    public final View themeSelectGoto;
    public final TextView changeIconShape;
    public final ImageView themeIv;
    public final RecyclerView previewRv;
    public final RecyclerView iconShapeRv;

    /**
     * previewRv and iconShapeRv share a type, so arguments swapped between them would still
     * compile.
     */
    protected ThemeIconShapeLayoutBinding(DataBindingComponent component, View root, View themeSelectGoto, TextView changeIconShape, ImageView themeIv, RecyclerView previewRv, RecyclerView iconShapeRv) {
        super(component, root, 0);
        this.themeSelectGoto = themeSelectGoto;
        this.changeIconShape = changeIconShape;
        this.themeIv = themeIv;
        this.previewRv = previewRv;
        this.iconShapeRv = iconShapeRv;
    }
}
