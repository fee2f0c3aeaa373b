package v2;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.model.x.launcher.R;

/**
 * The binding of layout/wallpaper_latest_view_list, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public class WallpaperLatestViewListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public WallpaperLatestViewListBinding(View root, DataBindingComponent component) {
        // Zero local fields: nothing observed.
        super(component, root, 0);
        // Must be a RecyclerView or this throws; a missing id leaves it null.
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
