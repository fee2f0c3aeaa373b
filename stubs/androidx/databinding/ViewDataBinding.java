// Stand-in for the androidx.databinding runtime (not served here).
package androidx.databinding;

import android.view.View;

/** A layout's binding: its root view and the views it holds. */
public abstract class ViewDataBinding {
    private final View mRoot;

    /**
     * Component and field count are dropped here; the library keeps them.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }
}
