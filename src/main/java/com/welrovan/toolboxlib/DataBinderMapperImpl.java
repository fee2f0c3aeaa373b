/*
 * Maps the seven toolbox layouts to their generated binding classes for the data binding runtime.
 * layoutIds turns each layout resource id into an index from 1 to 7. getDataBinder uses that index
 * to choose the tag the root view must carry and the binding class to build. getLayoutId answers
 * the reverse question, from tag string to resource id. BR names and the tag table sit in nested
 * holder classes whose static blocks run on first use. collectDependencies adds the base adapters
 * mapper, so layouts outside this table can be resolved there.
 */
package com.welrovan.toolboxlib;

import android.support.v4.media.f_2;
import android.support.v4.media.g_2;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.model.x.launcher.R;

import toolboxbinding.ToolboxItemViewBindingImpl;
import toolboxbinding.ToolboxLibActivityLayoutBindingImpl;
import toolboxbinding.ToolboxThemeItemBindingImpl;
import toolboxbinding.ToolboxThemeLayoutBindingImpl;
import toolboxbinding.ToolboxWallpaperItemBindingImpl;
import toolboxbinding.ToolboxWallpaperLayoutBindingImpl;
import toolboxbinding.ToolboxWeatherIos14WidgetLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Seven entries, indexed 1 to 7. A new layout needs both an entry here and a matching case in
     * getDataBinder.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(7);

    static {
        layoutIds.put(R.layout.toolbox_item_view, 1);
        layoutIds.put(R.layout.toolbox_lib_activity_layout, 2);
        layoutIds.put(R.layout.toolbox_theme_item, 3);
        layoutIds.put(R.layout.toolbox_theme_layout, 4);
        layoutIds.put(R.layout.toolbox_wallpaper_item, 5);
        layoutIds.put(R.layout.toolbox_wallpaper_layout, 6);
        layoutIds.put(R.layout.toolbox_weather_ios14_widget_layout, 7);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // SparseIntArray.get gives 0 for an id not in the table, such as a layout from another
        // module, so only indexes 1 to 7 reach the tag check.
        int layoutIndex = layoutIds.get(i);
        if (layoutIndex > 0) {
            // Each generated root of these layouts carries a tag such as
            // layout/toolbox_item_view_0; a missing tag throws in the else branch.
            Object tag = view.getTag();
            if (tag != null) {
                // There is no default case: an index without a case would drop out of the switch
                // and return null. The table itself holds only 1 to 7.
                switch (layoutIndex) {
                    case 1:
                        if ("layout/toolbox_item_view_0".equals(tag)) {
                            return new ToolboxItemViewBindingImpl(view, dataBindingComponent);
                        }
                        // A tag that names a different layout throws, with the received tag in the
                        // message; the other six cases follow the same rule.
                        throw new IllegalArgumentException(f_2.concat("The tag for toolbox_item_view is invalid. Received: ", tag));
                    case 2:
                        if ("layout/toolbox_lib_activity_layout_0".equals(tag)) {
                            return new ToolboxLibActivityLayoutBindingImpl(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException(f_2.concat("The tag for toolbox_lib_activity_layout is invalid. Received: ", tag));
                    case 3:
                        if ("layout/toolbox_theme_item_0".equals(tag)) {
                            return new ToolboxThemeItemBindingImpl(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException(f_2.concat("The tag for toolbox_theme_item is invalid. Received: ", tag));
                    case 4:
                        if ("layout/toolbox_theme_layout_0".equals(tag)) {
                            return new ToolboxThemeLayoutBindingImpl(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException(f_2.concat("The tag for toolbox_theme_layout is invalid. Received: ", tag));
                    case 5:
                        if ("layout/toolbox_wallpaper_item_0".equals(tag)) {
                            return new ToolboxWallpaperItemBindingImpl(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException(f_2.concat("The tag for toolbox_wallpaper_item is invalid. Received: ", tag));
                    case 6:
                        if ("layout/toolbox_wallpaper_layout_0".equals(tag)) {
                            return new ToolboxWallpaperLayoutBindingImpl(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException(f_2.concat("The tag for toolbox_wallpaper_layout is invalid. Received: ", tag));
                    case 7:
                        if ("layout/toolbox_weather_ios14_widget_layout_0".equals(tag)) {
                            return new ToolboxWeatherIos14WidgetLayoutBindingImpl(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException(f_2.concat("The tag for toolbox_weather_ios14_widget_layout is invalid. Received: ", tag));
                }
            } else {
                // Thrown only for a known layout whose root view has no tag.
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int i) {
        // Multi-root variant: a null or empty array, an unknown layout, or a tagged first view
        // returns null; only an untagged first view of a known layout throws.
        if (views == null || views.length == 0 || layoutIds.get(i) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    private static final class LayoutIdLookup {
        /**
         * Tag string to layout resource id, the reverse of the index table.
         */
        static final HashMap<String, Integer> layoutIds = new HashMap<>(7);

        static {
            // The first four tag and id pairs go through g_2.putFour; the remaining three are put
            // directly below.
            g_2.putFour(R.layout.toolbox_item_view, layoutIds, "layout/toolbox_item_view_0", R.layout.toolbox_lib_activity_layout, "layout/toolbox_lib_activity_layout_0", R.layout.toolbox_theme_item, "layout/toolbox_theme_item_0", R.layout.toolbox_theme_layout, "layout/toolbox_theme_layout_0");
            layoutIds.put("layout/toolbox_wallpaper_item_0", R.layout.toolbox_wallpaper_item);
            layoutIds.put("layout/toolbox_wallpaper_layout_0", R.layout.toolbox_wallpaper_layout);
            layoutIds.put("layout/toolbox_weather_ios14_widget_layout_0", R.layout.toolbox_weather_ios14_widget_layout);
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public final int getLayoutId(String str) {
        Integer num;
        // A null or unknown tag gives 0; for example, layout/toolbox_theme_item_0 gives the
        // toolbox_theme_item resource id.
        if (str == null || (num = LayoutIdLookup.layoutIds.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public final String convertBrIdToString(int i) {
        // Only BR id 0 has a name; every other id gives null.
        return BrIdLookup.brNames.get(i);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        // Builds a new list per call, with the base adapters mapper as its single dependency.
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    private static final class BrIdLookup {
        static final SparseArray<String> brNames = new SparseArray<>(1);

        static {
            brNames.put(0, "_all");
        }
    }
}
