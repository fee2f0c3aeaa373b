/*
 * Holds the views of the prime sub-section screen: the close view and four nested bindings, one
 * per included section, each exposing that section's text view. The fields are final and filled
 * once by the subclass constructor. The root goes to ViewDataBinding with a zero count of observed
 * fields.
 */
package com.jallevia.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/activity_prime_sub_section, written by hand: androidx.databinding, which would generate
 * it, is not served.
 */
public abstract class ActivityPrimeSubSectionBinding extends ViewDataBinding {
    public final View close;
    /**
     * Each include is its own binding rather than a plain view, so a caller reaches the text as
     * primeSubAll.primeSubAll.
     */
    public final ActivityPrimeSubSectionAllBinding primeSubAll;
    public final ActivityPrimeSubSectionUnlockFeatureBinding primeSubUnlockFeature;
    public final ActivityPrimeSubSectionUnlockThemeBinding primeSubUnlockTheme;
    public final ActivityPrimeSubSectionRemoveadBinding primeSubRemoveAd;

    protected ActivityPrimeSubSectionBinding(DataBindingComponent component, View root, View close,
            ActivityPrimeSubSectionAllBinding primeSubAll, ActivityPrimeSubSectionUnlockFeatureBinding primeSubUnlockFeature,
            ActivityPrimeSubSectionUnlockThemeBinding primeSubUnlockTheme, ActivityPrimeSubSectionRemoveadBinding primeSubRemoveAd) {
        super(component, root, 0);
        this.close = close;
        this.primeSubAll = primeSubAll;
        this.primeSubUnlockFeature = primeSubUnlockFeature;
        this.primeSubUnlockTheme = primeSubUnlockTheme;
        this.primeSubRemoveAd = primeSubRemoveAd;
    }
}
