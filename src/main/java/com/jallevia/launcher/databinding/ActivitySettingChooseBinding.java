package com.jallevia.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/activity_setting_choose, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public abstract class ActivitySettingChooseBinding extends ViewDataBinding {
    protected ActivitySettingChooseBinding(DataBindingComponent component, View root) {
        // No views exposed and no fields observed; the binding holds only its root.
        super(component, root, 0);
    }
}
