// Stand-in for the androidx.viewbinding runtime (not served here): a binding's root view.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
