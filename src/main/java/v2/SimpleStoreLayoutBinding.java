package v2;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.model.x.launcher.R;
import com.welrovan.theme.store.view.StoreTabBar;

/**
 * The binding of layout/simple_store_layout, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public class SimpleStoreLayoutBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final StoreTabBar tabBar;

    public SimpleStoreLayoutBinding(View root, DataBindingComponent component) {
        super(component, root, 0);
        // container reads the id store_container, not container; it is null if the layout lacks
        // that id.
        container = root.findViewById(R.id.store_container);
        tabBar = root.findViewById(R.id.tab_bar);
    }
}
