/*
 * Declares the binding of the wallpaper wall preview layout: a loading view, apply and back
 * buttons, a selection label, an image list, four interval radio buttons with their group, and the
 * wallpaper preview view. The abstract base only keeps the views its subclass passes in.
 * WallpaperWallPreviewLayoutBindingImpl finds them under the root.
 */
package wallbinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.midelor.wallpaperwall.WallpaperWallPreviewView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/wallpaper_wall_preview_layout, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public abstract class WallpaperWallPreviewLayoutBinding extends ViewDataBinding {
    public final View loadingView;
    public final View applyButton;
    public final View backButton;
    public final TextView selectLabel;
    public final RecyclerView imageList;
    public final RadioButton rbClick;
    public final RadioButton rb10Min;
    public final RadioButton rb1Hour;
    public final RadioButton rb12Hour;
    public final RadioGroup intervalGroup;
    public final WallpaperWallPreviewView wallpaperPreview;

    /**
     * The parameters are positional and several share a type. A subclass that swaps two of the
     * four RadioButtons, or two of the three plain Views, still compiles but puts the wrong view
     * in a field, so argument order must follow this list.
     */
    protected WallpaperWallPreviewLayoutBinding(DataBindingComponent component, View root, View loadingView, View applyButton, View backButton, TextView selectLabel, RecyclerView imageList, RadioButton rbClick, RadioButton rb10Min, RadioButton rb1Hour, RadioButton rb12Hour, RadioGroup intervalGroup, WallpaperWallPreviewView wallpaperPreview) {
        super(component, root, 0);
        this.loadingView = loadingView;
        this.applyButton = applyButton;
        this.backButton = backButton;
        this.selectLabel = selectLabel;
        this.imageList = imageList;
        this.rbClick = rbClick;
        this.rb10Min = rb10Min;
        this.rb1Hour = rb1Hour;
        this.rb12Hour = rb12Hour;
        this.intervalGroup = intervalGroup;
        this.wallpaperPreview = wallpaperPreview;
    }
}
