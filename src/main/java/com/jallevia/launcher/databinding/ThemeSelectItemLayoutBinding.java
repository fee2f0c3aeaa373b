/*
 * Holds the root and five child views of one theme row: its image, preview list, check label,
 * background and a checkable button. A subclass looks them up once and passes them in, and the
 * final fields keep them for the binding's life.
 */
package com.jallevia.launcher.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/theme_select_item_layout, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public abstract class ThemeSelectItemLayoutBinding extends ViewDataBinding {
    public final ImageView themeIv;
    public final RecyclerView themePreviewRv;
    public final TextView themeCheckTv;
    public final View themeSelectBg;
    public final CompoundButton themeCheckIv;

    /**
     * The 0 tells ViewDataBinding that no observable fields are tracked, so this binding never
     * rebinds on its own.
     */
    protected ThemeSelectItemLayoutBinding(DataBindingComponent component, View root, ImageView themeIv, RecyclerView themePreviewRv, TextView themeCheckTv, View themeSelectBg, CompoundButton themeCheckIv) {
        super(component, root, 0);
        this.themeIv = themeIv;
        this.themePreviewRv = themePreviewRv;
        this.themeCheckTv = themeCheckTv;
        this.themeSelectBg = themeSelectBg;
        this.themeCheckIv = themeCheckIv;
    }
}
