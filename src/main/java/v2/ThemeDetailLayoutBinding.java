/*
 * Finds the theme detail screen's back button, name, preview list, like controls and download
 * button under root at construction. The fields are final, so they stay tied to this root. Each is
 * null if its id is absent from the inflated layout.
 */
package v2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.liveeffectlib.views.DownloadProgressButton;
import com.model.x.launcher.R;

/**
 * The binding of layout/theme_detail_layout, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public class ThemeDetailLayoutBinding extends ViewDataBinding {
    public final View backButton;
    public final TextView themeName;
    /**
     * A RecyclerView, so it still needs a layout manager and adapter before it shows previews.
     */
    public final RecyclerView previewList;
    public final View likeLayout;
    public final ImageView likeIcon;
    public final TextView likeCountText;
    /**
     * Typed as DownloadProgressButton; a view of another type at this id throws ClassCastException
     * during construction.
     */
    public final DownloadProgressButton downloadButton;

    public ThemeDetailLayoutBinding(View root, DataBindingComponent component) {
        super(component, root, 0);
        backButton = root.findViewById(R.id.back_button);
        themeName = root.findViewById(R.id.theme_name);
        previewList = root.findViewById(R.id.preview_list);
        likeLayout = root.findViewById(R.id.like_layout);
        likeIcon = root.findViewById(R.id.like_icon);
        likeCountText = root.findViewById(R.id.like_count_text);
        downloadButton = root.findViewById(R.id.download_button);
    }
}
