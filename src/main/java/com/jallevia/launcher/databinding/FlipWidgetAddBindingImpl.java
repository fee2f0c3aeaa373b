/*
 * Builds the flip widget add-card binding by finding its text and edit views in the root once, by
 * id, in constructor order.
 */
package com.jallevia.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.model.x.launcher.R;

public class FlipWidgetAddBindingImpl extends FlipWidgetAddBinding {
    public FlipWidgetAddBindingImpl(View root, DataBindingComponent component) {
        super(component, root,
                root.findViewById(R.id.card_text),
                root.findViewById(R.id.card_edit));
    }
}
