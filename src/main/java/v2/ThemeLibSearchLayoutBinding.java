/*
 * Finds the theme search screen's controls under root and exposes them as final fields. There are
 * five filter groups, each with a FlowLayout and a title. The last three fields reuse views
 * already found, giving a second name to the search box, result list and filter area.
 */
package v2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.model.x.launcher.R;
import com.welrovan.theme.store.util.FlowLayout;

/**
 * The binding of layout/theme_lib_search_layout, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public class ThemeLibSearchLayoutBinding extends ViewDataBinding {
    public final View backButton;
    public final View clearButton;
    public final EditText searchEdit;
    public final RecyclerView recyclerView;
    public final View filterLayout;
    public final FlowLayout popFilterStyleFl;
    public final FlowLayout popFilterShapeFl;
    public final FlowLayout popFilterColorFl;
    public final FlowLayout popFilterLifeFl;
    public final FlowLayout popFilterOtherFl;
    public final TextView popFilterStyleTitle;
    public final TextView popFilterShapeTitle;
    public final TextView popFilterColorTitle;
    public final TextView popFilterLifeTitle;
    public final TextView popFilterOtherTitle;
    /**
     * Same object as searchEdit, so text or listeners set through either name affect the one
     * EditText.
     */
    public final EditText searchInput;
    /**
     * Declared as View but holds the RecyclerView, so RecyclerView calls through this name need a
     * cast.
     */
    public final View resultLayout;
    /**
     * Shares filterLayout's view; a visibility change through one name is seen through the other.
     */
    public final View keywordLayout;

    public ThemeLibSearchLayoutBinding(View root, DataBindingComponent component) {
        super(component, root, 0);
        backButton = root.findViewById(R.id.back_button);
        clearButton = root.findViewById(R.id.clear_button);
        searchEdit = root.findViewById(R.id.search_edit);
        recyclerView = root.findViewById(R.id.recycler_view);
        filterLayout = root.findViewById(R.id.filter_layout);
        // Five groups are looked up in the same order as their titles below: style, shape, color,
        // life, other.
        popFilterStyleFl = root.findViewById(R.id.pop_filter_style_fl);
        popFilterShapeFl = root.findViewById(R.id.pop_filter_shape_fl);
        popFilterColorFl = root.findViewById(R.id.pop_filter_color_fl);
        popFilterLifeFl = root.findViewById(R.id.pop_filter_life_fl);
        popFilterOtherFl = root.findViewById(R.id.pop_filter_other_fl);
        popFilterStyleTitle = root.findViewById(R.id.pop_filter_style_title);
        popFilterShapeTitle = root.findViewById(R.id.pop_filter_shape_title);
        popFilterColorTitle = root.findViewById(R.id.pop_filter_color_title);
        popFilterLifeTitle = root.findViewById(R.id.pop_filter_life_title);
        popFilterOtherTitle = root.findViewById(R.id.pop_filter_other_title);
        // The aliases must be assigned after the lookups above; assigning them earlier would fail
        // to compile, because searchEdit, recyclerView and filterLayout are blank finals not yet
        // assigned.
        searchInput = searchEdit;
        resultLayout = recyclerView;
        keywordLayout = filterLayout;
    }
}
