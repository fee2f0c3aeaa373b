/*
 * Builds the sub-section binding from an inflated root. It looks up the close view and each
 * include's root by id, and wraps each include in its own binding implementation.
 */
package com.jallevia.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.model.x.launcher.R;

public class ActivityPrimeSubSectionBindingImpl extends ActivityPrimeSubSectionBinding {
    public ActivityPrimeSubSectionBindingImpl(View root, DataBindingComponent component) {
        // Each include's binding casts its root to TextView, so those ids must stay on TextViews;
        // a missing id leaves that field null.
        super(component, root, root.findViewById(R.id.close),
                new ActivityPrimeSubSectionAllBindingImpl(root.findViewById(R.id.prime_sub_all), component),
                new ActivityPrimeSubSectionUnlockFeatureBindingImpl(root.findViewById(R.id.prime_sub_unlock_feature), component),
                new ActivityPrimeSubSectionUnlockThemeBindingImpl(root.findViewById(R.id.prime_sub_unlock_theme), component),
                new ActivityPrimeSubSectionRemoveadBindingImpl(root.findViewById(R.id.prime_sub_remove_ad), component));
    }
}
