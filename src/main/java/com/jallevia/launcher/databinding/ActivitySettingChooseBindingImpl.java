/*
 * Concrete binding for the setting-choose layout, which exposes no child views, so only the root
 * is passed up.
 */
package com.jallevia.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivitySettingChooseBindingImpl extends ActivitySettingChooseBinding {
    public ActivitySettingChooseBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
