/*
 * Maps the two wallpaper-wall layouts to their generated binding classes for the data binding
 * runtime. layoutIds turns a layout resource id into a small index, and getDataBinder checks the
 * root view's tag against that layout's expected tag before building the binding. getLayoutId does
 * the reverse lookup, from tag string to resource id. The nested lookup classes hold static tables
 * that are filled once when each class first loads. collectDependencies chains the base adapters
 * mapper so its bindings can be resolved as well.
 */
package com.midelor.wallpaperwall;

import android.support.v4.media.f_2;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.model.x.launcher.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import wallbinding.WallpaperWallPreviewImageItemBindingImpl;
import wallbinding.WallpaperWallPreviewLayoutBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps each resource id to index 1 or 2; SparseIntArray.get returns 0 for any id not put here,
     * and getDataBinder reads 0 as a layout this mapper does not know.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(2);

    static {
        layoutIds.put(R.layout.wallpaper_wall_preview_image_item, 1);
        layoutIds.put(R.layout.wallpaper_wall_preview_layout, 2);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // An id from another module gives 0 here and skips straight to the final return null,
        // leaving the lookup to other mappers.
        int layoutIndex = layoutIds.get(i);
        if (layoutIndex > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                // Generated root views carry their layout tag, so an untagged view is rejected
                // instead of being bound.
                throw new RuntimeException("view must have a tag");
            } else if (layoutIndex == 1) {
                if ("layout/wallpaper_wall_preview_image_item_0".equals(tag)) {
                    return new WallpaperWallPreviewImageItemBindingImpl(view, dataBindingComponent);
                }
                // A tagged root whose tag names a different layout throws, with the received tag
                // in the message.
                throw new IllegalArgumentException(f_2.concat("The tag for wallpaper_wall_preview_image_item is invalid. Received: ", tag));
            } else if (layoutIndex != 2) {
                // The table holds only 1 and 2, so this branch is not reached with current
                // entries; any other index would return null.
                return null;
            } else {
                if ("layout/wallpaper_wall_preview_layout_0".equals(tag)) {
                    return new WallpaperWallPreviewLayoutBindingImpl(view, dataBindingComponent);
                }
                throw new IllegalArgumentException(f_2.concat("The tag for wallpaper_wall_preview_layout is invalid. Received: ", tag));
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
         * Reverse of layoutIds: tag string to layout resource id, sized for the two entries.
         */
        static final HashMap<String, Integer> layoutIds = new HashMap<>(2);

        static {
            layoutIds.put("layout/wallpaper_wall_preview_image_item_0", R.layout.wallpaper_wall_preview_image_item);
            layoutIds.put("layout/wallpaper_wall_preview_layout_0", R.layout.wallpaper_wall_preview_layout);
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public final int getLayoutId(String str) {
        Integer num;
        // A null or unknown tag gives 0; for example, "layout/wallpaper_wall_preview_layout_0"
        // gives the wallpaper_wall_preview_layout resource id.
        if (str == null || (num = LayoutIdLookup.layoutIds.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public final String convertBrIdToString(int i) {
        // Only BR id 0 is named; SparseArray.get returns null for every other id.
        return BrIdLookup.brNames.get(i);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        // Builds a new list on each call, with the base adapters mapper as its single dependency.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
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
