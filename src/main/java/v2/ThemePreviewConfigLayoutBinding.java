/*
 * Holds the views of the theme preview config layout, each found once by id under the root passed
 * to the constructor and kept in a public final field for the screen that uses it. Nothing is
 * looked up again later, so a view swapped into the hierarchy afterwards is not reached through
 * these fields.
 */
package v2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.model.x.launcher.R;

/**
 * The binding of layout/theme_preview_config_layout, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public class ThemePreviewConfigLayoutBinding extends ViewDataBinding {
    public final View configContainer;
    public final RecyclerView previewList;
    public final SeekBar scaleSeekBar;
    public final ViewPager2 shapePager;
    public final LinearLayout pageIndicatorLayout;
    public final TextView strokeTitle;
    public final RadioGroup strokeGroup;
    public final RadioButton noneRadio;
    public final RadioButton translucentRadio;
    public final RadioButton strokeWhiteRadio;
    public final RadioButton strokeAutoFitRadio;
    /**
     * Typed RadioButton despite the button name, so the view under R.id.stroke_more must be a
     * RadioButton or a subclass of one.
     */
    public final RadioButton strokeMoreButton;
    public final TextView applyRangeTitle;
    public final RadioGroup applyRangeGroup;
    public final RadioButton allAppsRadio;
    public final RadioButton coverByThemeRadio;
    public final Button applyButton;

    /**
     * Each findViewById searches root and its descendants and yields null when no view carries the
     * id, leaving that field null. The result is cast to the field's type on assignment, so a view
     * of another class under one of these ids throws ClassCastException here rather than at first
     * use.
     */
    public ThemePreviewConfigLayoutBinding(View root, DataBindingComponent component) {
        super(component, root, 0);
        configContainer = root.findViewById(R.id.config_container);
        previewList = root.findViewById(R.id.preview_list);
        scaleSeekBar = root.findViewById(R.id.scale_seek_bar);
        shapePager = root.findViewById(R.id.shape_pager);
        pageIndicatorLayout = root.findViewById(R.id.page_indicator_layout);
        strokeTitle = root.findViewById(R.id.stroke_title);
        strokeGroup = root.findViewById(R.id.stroke_group);
        noneRadio = root.findViewById(R.id.none);
        translucentRadio = root.findViewById(R.id.translucent);
        strokeWhiteRadio = root.findViewById(R.id.stroke_white);
        strokeAutoFitRadio = root.findViewById(R.id.stroke_auto_fit);
        strokeMoreButton = root.findViewById(R.id.stroke_more);
        applyRangeTitle = root.findViewById(R.id.apply_range_title);
        applyRangeGroup = root.findViewById(R.id.apply_range_group);
        allAppsRadio = root.findViewById(R.id.all_apps_radio);
        coverByThemeRadio = root.findViewById(R.id.cover_by_theme);
        applyButton = root.findViewById(R.id.apply_button);
    }
}
