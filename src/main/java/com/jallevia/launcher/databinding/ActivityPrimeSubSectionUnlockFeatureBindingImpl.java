package com.jallevia.launcher.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class ActivityPrimeSubSectionUnlockFeatureBindingImpl extends ActivityPrimeSubSectionUnlockFeatureBinding {
    /** The layout's root is its button, which takes the id of the include that holds it. */
    public ActivityPrimeSubSectionUnlockFeatureBindingImpl(View root, DataBindingComponent component) {
        // The included root must be a TextView, or this cast throws ClassCastException.
        super(component, root, (TextView) root);
    }
}
