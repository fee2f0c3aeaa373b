package com.jallevia.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FlipWidgetAddBindingImpl extends FlipWidgetAddBinding {
    public FlipWidgetAddBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
