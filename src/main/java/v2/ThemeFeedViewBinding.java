package v2;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.model.x.launcher.R;

/**
 * The binding of layout/theme_feed_view, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public class ThemeFeedViewBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public ThemeFeedViewBinding(View root, DataBindingComponent component) {
        super(component, root, 0);
        // recyclerView is null when the inflated layout has no recycler_view id.
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
