/*
 * Maps a layout resource id and its inflated root view, or views, to the matching generated
 * binding object for 25 layouts, and maps tag strings and binding variable ids back to layout ids
 * and names. A layout id is first turned into a small case number through layoutIds, then the root
 * view's tag is checked against the expected "layout/<name>_0" string before the binding is built.
 * Layout ids not in the table give null rather than an error. getLayoutId does the reverse lookup
 * from tag to layout id through a lazily built map, and collectDependencies names four further
 * mappers from other modules.
 */
package com.welrovan.theme;

import android.support.v4.media.f_2;
import android.support.v4.media.g_2;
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

import v2.DetailTitleBarLayoutBinding;
import v2.ThemeMoreItemBinding;
import v2.IconShapeItemBinding;
import v2.ThemePreItemBinding;
import v2.ThemePreviewConfigLayoutBinding;
import v2.LayoutWallpaperNewDetailActivityBinding;
import v2.LayoutWpDetailFragmentBinding;
import v2.ThemePreviewItemBinding;
import v2.LayoutWpPreviewItemBinding;
import v2.ThemePreviewLayoutBinding;
import v2.LiveWallpaperTabActivityBinding;
import v2.ThemeTabActivityBinding;
import v2.MineTabActivityBinding;
import v2.WallpaperCategoryViewBinding;
import v2.PlayWallpaperActivityBinding;
import v2.WallpaperEachCategoryActivityBinding;
import v2.SetWallpaperActivityBinding;
import v2.WallpaperFeedItemViewBinding;
import v2.SimpleStoreLayoutBinding;
import v2.WallpaperLatestViewListBinding;
import v2.ThemeDetailLayoutBinding;
import v2.WallpaperPreviewBottomBarLayoutBinding;
import v2.ThemeFeedViewBinding;
import v2.ThemeLatestViewItemBinding;
import v2.ThemeLibSearchLayoutBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * SparseIntArray.get returns 0 for a missing key, so 0 means the layout is not handled here;
     * that is why the case numbers start at 1 and not 0.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(25);

    static {
        // Mapping each layout to an integer
        layoutIds.put(R.layout.detail_title_bar_layout, 1);
        layoutIds.put(R.layout.icon_shape_item, 2);
        layoutIds.put(R.layout.layout_wallpaper_new_detail_activity, 3);
        layoutIds.put(R.layout.layout_wp_detail_fragment, 4);
        layoutIds.put(R.layout.layout_wp_preview_item, 5);
        layoutIds.put(R.layout.live_wallpaper_tab_activity, 6);
        layoutIds.put(R.layout.mine_tab_activity, 7);
        layoutIds.put(R.layout.play_wallpaper_activity, 8);
        layoutIds.put(R.layout.set_wallpaper_activity, 9);
        layoutIds.put(R.layout.simple_store_layout, 10);
        layoutIds.put(R.layout.theme_detail_layout, 11);
        layoutIds.put(R.layout.theme_feed_view, 12);
        layoutIds.put(R.layout.theme_latest_view_item, 13);
        layoutIds.put(R.layout.theme_lib_search_layout, 14);
        layoutIds.put(R.layout.theme_more_item, 15);
        layoutIds.put(R.layout.theme_pre_item, 16);
        layoutIds.put(R.layout.theme_preview_config_layout, 17);
        layoutIds.put(R.layout.theme_preview_item, 18);
        layoutIds.put(R.layout.theme_preview_layout, 19);
        layoutIds.put(R.layout.theme_tab_activity, 20);
        layoutIds.put(R.layout.wallpaper_category_view, 21);
        layoutIds.put(R.layout.wallpaper_each_category_activity, 22);
        layoutIds.put(R.layout.wallpaper_feed_item_view, 23);
        layoutIds.put(R.layout.wallpaper_latest_view_list, 24);
        // Numbers 1 to 25 must stay in step with the switch cases in both getDataBinder methods,
        // so adding a layout needs an entry here, a new case, and a tag entry in LayoutTagLookup.
        layoutIds.put(R.layout.wallpaper_preview_bottom_bar_layout, 25);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Stays 0 when layoutId is unknown, so the check below fails and the method falls through
        // to return null.
        int tag = 0;
        if ((tag = layoutIds.get(layoutId)) > 0) {
            Object tagObj = view.getTag();
            // The tag is checked before the switch, so a known layout whose root view has no tag
            // always fails here, whichever case it would have reached.
            if (tagObj == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares the tag with the literal "layout/<name>_0". For example,
            // R.layout.theme_feed_view maps to 12, and its root must carry
            // "layout/theme_feed_view_0"; any other value, including a tag that is not a String,
            // throws with the received tag in the message.
            switch(tag) {
                case  1:  {
                    // equals is called on the literal, so a tag object of any type is compared
                    // without a cast and cannot fail with a ClassCastException.
                    if ("layout/detail_title_bar_layout_0".equals(tagObj)) {
                        return new DetailTitleBarLayoutBinding(view, component);
                    }
                    throw new IllegalArgumentException(f_2.concat("The tag for detail_title_bar_layout is invalid. Received: ", tagObj));
                }

                case  2:  {
                    if ("layout/icon_shape_item_0".equals(tagObj)) {
                        return new IconShapeItemBinding(view, component);
                    }
					throw new IllegalArgumentException(f_2.concat("The tag for icon_shape_item is invalid. Received: ", tagObj));
                }

                case  3:  {
                    if ("layout/layout_wallpaper_new_detail_activity_0".equals(tagObj)) {
                        return new LayoutWallpaperNewDetailActivityBinding(view, component);
                    }
					throw new IllegalArgumentException(f_2.concat("The tag for layout_wallpaper_new_detail_activity is invalid. Received: ", tagObj));
                }

                case  4:  {
                    if ("layout/layout_wp_detail_fragment_0".equals(tagObj)) {
                        return new LayoutWpDetailFragmentBinding(view, component);
                    }
					throw new IllegalArgumentException(f_2.concat("The tag for layout_wp_detail_fragment is invalid. Received: ", tagObj));
                }

                // Case 5 is the only layout whose binding constructor takes the component first
                // and an array of views; here the single root is wrapped in a one-element array.
                case  5:  {
                    if ("layout/layout_wp_preview_item_0".equals(tagObj)) {
                        return new LayoutWpPreviewItemBinding(component, new View[]{view});
                    }
					throw new IllegalArgumentException(f_2.concat("The tag for layout_wp_preview_item is invalid. Received: ", tagObj));
                }

                case  6:  {
                    if ("layout/live_wallpaper_tab_activity_0".equals(tagObj)) {
                        return new LiveWallpaperTabActivityBinding(view, component);
                    }
					throw new IllegalArgumentException(f_2.concat("The tag for live_wallpaper_tab_activity is invalid. Received: ", tagObj));
                }

                case  7:  {
                    if ("layout/mine_tab_activity_0".equals(tagObj)) {
                        return new MineTabActivityBinding(view, component);
                    }
					throw new IllegalArgumentException(f_2.concat("The tag for mine_tab_activity is invalid. Received: ", tagObj));
                }

                case  8:  {
                    if ("layout/play_wallpaper_activity_0".equals(tagObj)) {
                        return new PlayWallpaperActivityBinding(view, component);
                    }
					throw new IllegalArgumentException(f_2.concat("The tag for play_wallpaper_activity is invalid. Received: ", tagObj));
                }

                case  9:  {
                    if ("layout/set_wallpaper_activity_0".equals(tagObj)) {
                        return new SetWallpaperActivityBinding(view, component);
                    }
					throw new IllegalArgumentException(f_2.concat("The tag for set_wallpaper_activity is invalid. Received: ", tagObj));
                }

                case  10:  {
                    if ("layout/simple_store_layout_0".equals(tagObj)) {
                        return new SimpleStoreLayoutBinding(view, component);
                    }
					throw new IllegalArgumentException(f_2.concat("The tag for simple_store_layout is invalid. Received: ", tagObj));
                }

                case  11:  {
                    if ("layout/theme_detail_layout_0".equals(tagObj)) {
                        return new ThemeDetailLayoutBinding(view, component);
                    }
					throw new IllegalArgumentException(f_2.concat("The tag for theme_detail_layout is invalid. Received: ", tagObj));
                }

                case  12:  {
                    if ("layout/theme_feed_view_0".equals(tagObj)) {
                        return new ThemeFeedViewBinding(view, component);
                    }
					throw new IllegalArgumentException(f_2.concat("The tag for theme_feed_view is invalid. Received: ", tagObj));
                }

                case  13:  {
                    if ("layout/theme_latest_view_item_0".equals(tagObj)) {
                        return new ThemeLatestViewItemBinding(view, component);
                    }
					throw new IllegalArgumentException(f_2.concat("The tag for theme_latest_view_item is invalid. Received: ", tagObj));
                }

                case  14:  {
                    if ("layout/theme_lib_search_layout_0".equals(tagObj)) {
                        return new ThemeLibSearchLayoutBinding(view, component);
                    }
					throw new IllegalArgumentException(f_2.concat("The tag for theme_lib_search_layout is invalid. Received: ", tagObj));
                }

                case  15:  {
                    if ("layout/theme_more_item_0".equals(tagObj)) {
                        return new ThemeMoreItemBinding(view, component);
                    }
					throw new IllegalArgumentException(f_2.concat("The tag for theme_more_item is invalid. Received: ", tagObj));
                }

                case  16:  {
                    if ("layout/theme_pre_item_0".equals(tagObj)) {
                        return new ThemePreItemBinding(view, component);
                    }
					throw new IllegalArgumentException(f_2.concat("The tag for theme_pre_item is invalid. Received: ", tagObj));
                }

                case  17:  {
                    if ("layout/theme_preview_config_layout_0".equals(tagObj)) {
                        return new ThemePreviewConfigLayoutBinding(view, component);
                    }
					throw new IllegalArgumentException(f_2.concat("The tag for theme_preview_config_layout is invalid. Received: ", tagObj));
                }

                case  18:  {
                    if ("layout/theme_preview_item_0".equals(tagObj)) {
                        return new ThemePreviewItemBinding(view, component);
                    }
					throw new IllegalArgumentException(f_2.concat("The tag for theme_preview_item is invalid. Received: ", tagObj));
                }

                case  19:  {
                    if ("layout/theme_preview_layout_0".equals(tagObj)) {
                        return new ThemePreviewLayoutBinding(view, component);
                    }
					throw new IllegalArgumentException(f_2.concat("The tag for theme_preview_layout is invalid. Received: ", tagObj));
                }

                case  20:  {
                    if ("layout/theme_tab_activity_0".equals(tagObj)) {
                        return new ThemeTabActivityBinding(view, component);
                    }
					throw new IllegalArgumentException(f_2.concat("The tag for theme_tab_activity is invalid. Received: ", tagObj));
                }

                case  21:  {
                    if ("layout/wallpaper_category_view_0".equals(tagObj)) {
                        return new WallpaperCategoryViewBinding(view, component);
                    }
					throw new IllegalArgumentException(f_2.concat("The tag for wallpaper_category_view is invalid. Received: ", tagObj));
                }

                case  22:  {
                    if ("layout/wallpaper_each_category_activity_0".equals(tagObj)) {
                        return new WallpaperEachCategoryActivityBinding(view, component);
                    }
					throw new IllegalArgumentException(f_2.concat("The tag for wallpaper_each_category_activity is invalid. Received: ", tagObj));
                }

                case  23:  {
                    if ("layout/wallpaper_feed_item_view_0".equals(tagObj)) {
                        return new WallpaperFeedItemViewBinding(view, component);
                    }
					throw new IllegalArgumentException(f_2.concat("The tag for wallpaper_feed_item_view is invalid. Received: ", tagObj));
                }

                case  24:  {
                    if ("layout/wallpaper_latest_view_list_0".equals(tagObj)) {
                        return new WallpaperLatestViewListBinding(view, component);
                    }
					throw new IllegalArgumentException(f_2.concat("The tag for wallpaper_latest_view_list is invalid. Received: ", tagObj));
                }

                case  25:  {
                    if ("layout/wallpaper_preview_bottom_bar_layout_0".equals(tagObj)) {
                        return new WallpaperPreviewBottomBarLayoutBinding(view, component);
                    }
					throw new IllegalArgumentException(f_2.concat("The tag for wallpaper_preview_bottom_bar_layout is invalid. Received: ", tagObj));
                }

            }
        }
        // Reached only when layoutId is not in layoutIds, because every known case either returns
        // a binding or throws.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // Returning early on a null or empty array keeps the view[0] access below from failing.
        if (view == null || view.length == 0) {
            return null;
        }
        int tag = 0;
        // The same lookup as the single-view overload, but the switch handles only case 5, so any
        // other known layout passes the tag check and then returns null. For example,
        // theme_feed_view gives 12, finds no case, and the method returns null.
        if ((tag = layoutIds.get(layoutId)) > 0) {
            // Only the first view's tag is checked; the tags of the other views in the array are
            // not examined.
            Object tagObj = view[0].getTag();
            if (tagObj == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(tag) {
                case  5:  {
                    if ("layout/layout_wp_preview_item_0".equals(tagObj)) {
                        // The whole array is passed on, unlike the single-view overload, which
                        // builds a one-element array.
                        return new LayoutWpPreviewItemBinding(component, view);
                    }
					throw new IllegalArgumentException(f_2.concat("The tag for layout_wp_preview_item is invalid. Received: ", tagObj));
                }

            }
        }
        return null;
    }


	@Override

    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 4 matches the four mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        // Each entry is a separate mapper instance built on every call, so callers get a fresh
        // list each time.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.da.config.DataBinderMapperImpl());
        result.add(new com.extra.iconshape.DataBinderMapperImpl());
        result.add(new com.liveeffectlib.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final String convertBrIdToString(int id) {
        // Ids 0 to 3 are the only keys in brIdToName; SparseArray.get returns null for any other
        // id.
        return BrIdNames.brIdToName.get(id);
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag gives 0, the same value as an unknown tag, so callers need only one check for
        // "not found".
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagLookup.tagToLayoutId.get(tag);
        // The stored Integer is unboxed only when present; an unregistered tag such as
        // "layout/unknown_0" returns 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * A nested holder class, so the Java class initialiser fills tagToLayoutId only on the first
     * getLayoutId call, not when the outer mapper class loads.
     */
    private static final class LayoutTagLookup {
        /**
         * Sized for the 25 layouts in layoutIds; each key is the same "layout/<name>_0" string
         * that the getDataBinder switch checks.
         */
        static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(25);

        static {
            // Each g_2.putFour call receives the map together with four layout id and tag pairs,
            // in the same order as the layoutIds numbering from 1 to 24.
            g_2.putFour(R.layout.detail_title_bar_layout, tagToLayoutId, "layout/detail_title_bar_layout_0", R.layout.icon_shape_item,
                    "layout/icon_shape_item_0", R.layout.layout_wallpaper_new_detail_activity,
                    "layout/layout_wallpaper_new_detail_activity_0", R.layout.layout_wp_detail_fragment,
                    "layout/layout_wp_detail_fragment_0");
            g_2.putFour(R.layout.layout_wp_preview_item, tagToLayoutId, "layout/layout_wp_preview_item_0",
                    R.layout.live_wallpaper_tab_activity, "layout/live_wallpaper_tab_activity_0",
                    R.layout.mine_tab_activity, "layout/mine_tab_activity_0", R.layout.play_wallpaper_activity,
                    "layout/play_wallpaper_activity_0");
            g_2.putFour(R.layout.set_wallpaper_activity, tagToLayoutId, "layout/set_wallpaper_activity_0", R.layout.simple_store_layout,
                    "layout/simple_store_layout_0", R.layout.theme_detail_layout, "layout/theme_detail_layout_0",
                    R.layout.theme_feed_view, "layout/theme_feed_view_0");
            g_2.putFour(R.layout.theme_latest_view_item, tagToLayoutId, "layout/theme_latest_view_item_0",
                    R.layout.theme_lib_search_layout, "layout/theme_lib_search_layout_0", R.layout.theme_more_item,
                    "layout/theme_more_item_0", R.layout.theme_pre_item, "layout/theme_pre_item_0");
            g_2.putFour(R.layout.theme_preview_config_layout, tagToLayoutId, "layout/theme_preview_config_layout_0",
                    R.layout.theme_preview_item, "layout/theme_preview_item_0", R.layout.theme_preview_layout,
                    "layout/theme_preview_layout_0", R.layout.theme_tab_activity, "layout/theme_tab_activity_0");
            g_2.putFour(R.layout.wallpaper_category_view, tagToLayoutId, "layout/wallpaper_category_view_0",
                    R.layout.wallpaper_each_category_activity, "layout/wallpaper_each_category_activity_0",
                    R.layout.wallpaper_feed_item_view, "layout/wallpaper_feed_item_view_0",
                    R.layout.wallpaper_latest_view_list, "layout/wallpaper_latest_view_list_0");
            // The 25th layout is put into the map directly, after the six grouped calls above
            // cover the first 24.
            tagToLayoutId.put("layout/wallpaper_preview_bottom_bar_layout_0", R.layout.wallpaper_preview_bottom_bar_layout);
        }
    }

    /**
     * Binding variable names by id, read by convertBrIdToString; id 0 is "_all" and ids 1 to 3 are
     * the three variable names.
     */
    private static final class BrIdNames {
        static final SparseArray<String> brIdToName = new SparseArray<String>(4);

        static {
            brIdToName.put(0, "_all");
            brIdToName.put(1, "icon_shape");
            brIdToName.put(2, "live_wallpaper");
            brIdToName.put(3, "pic_motion");
        }
    }
}
