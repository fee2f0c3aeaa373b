package com.jallevia.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FlipWidgetConfigLayoutBindingImpl extends FlipWidgetConfigLayoutBinding {
    public FlipWidgetConfigLayoutBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
