/*
 * Builds the theme row binding by finding each view by id, in the base constructor's order; the
 * theme_check_iv view must be a CompoundButton or construction throws ClassCastException.
 */
package com.jallevia.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.model.x.launcher.R;

public class ThemeSelectItemLayoutBindingImpl extends ThemeSelectItemLayoutBinding {
    public ThemeSelectItemLayoutBindingImpl(View root, DataBindingComponent component) {
        super(component, root,
                root.findViewById(R.id.theme_iv),
                root.findViewById(R.id.theme_preview_rv),
                root.findViewById(R.id.theme_check_tv),
                root.findViewById(R.id.theme_select_bg),
                root.findViewById(R.id.theme_check_iv));
    }
}
