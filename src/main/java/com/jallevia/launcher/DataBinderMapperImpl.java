/*
 * Resolves the data binding framework's lookups for this module: which binding class belongs to a
 * layout resource id, which layout id belongs to a root view tag, and which name belongs to a
 * binding property id. getDataBinder turns a resource id into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP and switches on it. It checks that the root view's tag reads
 * "layout/<name>_0" and only then constructs the matching binding. getLayoutId and
 * convertBrIdToString read static tables held in nested classes. collectDependencies hands the
 * framework the mappers of other modules, so it can ask them about layouts this one does not list.
 */
package com.jallevia.launcher;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.model.x.launcher.R;
import com.jallevia.launcher.databinding.ActivityPrimeSubSectionAllBindingImpl;
import com.jallevia.launcher.databinding.ActivityPrimeSubSectionBindingImpl;
import com.jallevia.launcher.databinding.ActivityPrimeSubSectionRemoveadBindingImpl;
import com.jallevia.launcher.databinding.ActivityPrimeSubSectionUnlockFeatureBindingImpl;
import com.jallevia.launcher.databinding.ActivityPrimeSubSectionUnlockThemeBindingImpl;
import com.jallevia.launcher.databinding.ActivitySettingChooseBindingImpl;
import com.jallevia.launcher.databinding.ClockWidgetIos4x2BindingImpl;
import com.jallevia.launcher.databinding.ClockWidgetIos4x4BindingImpl;
import com.jallevia.launcher.databinding.ClockWidgetIosBindingImpl;
import com.jallevia.launcher.databinding.FlipWidgetAddBindingImpl;
import com.jallevia.launcher.databinding.FlipWidgetConfigItemBindingImpl;
import com.jallevia.launcher.databinding.FlipWidgetConfigLayoutBindingImpl;
import com.jallevia.launcher.databinding.FlipWidgetItemEditLayoutBindingImpl;
import com.jallevia.launcher.databinding.PrimeGuideActivityBindingImpl;
import com.jallevia.launcher.databinding.PrimeGuideDialogLayoutBindingImpl;
import com.jallevia.launcher.databinding.ThemeIconShapeLayoutBindingImpl;
import com.jallevia.launcher.databinding.ThemeSelectItemLayoutBindingImpl;
import com.jallevia.launcher.databinding.ThemeSelectLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants run densely from 1 to 18 and never use 0, because SparseIntArray.get returns 0
   * for a missing key. In both getDataBinder methods, 0 therefore means "not a layout of this
   * module". A new constant must stay unique and above 0.
   */
  private static final int LAYOUT_ACTIVITYPRIMESUBSECTION = 1;

  private static final int LAYOUT_ACTIVITYPRIMESUBSECTIONALL = 2;

  private static final int LAYOUT_ACTIVITYPRIMESUBSECTIONREMOVEAD = 3;

  private static final int LAYOUT_ACTIVITYPRIMESUBSECTIONUNLOCKFEATURE = 4;

  private static final int LAYOUT_ACTIVITYPRIMESUBSECTIONUNLOCKTHEME = 5;

  private static final int LAYOUT_ACTIVITYSETTINGCHOOSE = 6;

  private static final int LAYOUT_CLOCKWIDGETIOS = 7;

  private static final int LAYOUT_CLOCKWIDGETIOS4X2 = 8;

  private static final int LAYOUT_CLOCKWIDGETIOS4X4 = 9;

  private static final int LAYOUT_FLIPWIDGETADD = 10;

  private static final int LAYOUT_FLIPWIDGETCONFIGITEM = 11;

  private static final int LAYOUT_FLIPWIDGETCONFIGLAYOUT = 12;

  private static final int LAYOUT_FLIPWIDGETITEMEDITLAYOUT = 13;

  private static final int LAYOUT_PRIMEGUIDEACTIVITY = 14;

  private static final int LAYOUT_PRIMEGUIDEDIALOGLAYOUT = 15;

  private static final int LAYOUT_THEMEICONSHAPELAYOUT = 16;

  private static final int LAYOUT_THEMESELECTITEMLAYOUT = 17;

  private static final int LAYOUT_THEMESELECTLAYOUT = 18;

  /**
   * Capacity 18 matches the eighteen put calls below. Keys are resource ids and values are the
   * local constants above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // Adding a layout takes four matching edits: a constant, a put here, a case in getDataBinder,
    // and an InnerLayoutIdLookup entry with the same tag string. If one of them is missing, that
    // layout is silently treated as unknown or rejected.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.x.launcher.R.layout.activity_prime_sub_section, LAYOUT_ACTIVITYPRIMESUBSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.x.launcher.R.layout.activity_prime_sub_section_all, LAYOUT_ACTIVITYPRIMESUBSECTIONALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.x.launcher.R.layout.activity_prime_sub_section_removead, LAYOUT_ACTIVITYPRIMESUBSECTIONREMOVEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.x.launcher.R.layout.activity_prime_sub_section_unlock_feature, LAYOUT_ACTIVITYPRIMESUBSECTIONUNLOCKFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.x.launcher.R.layout.activity_prime_sub_section_unlock_theme, LAYOUT_ACTIVITYPRIMESUBSECTIONUNLOCKTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.x.launcher.R.layout.activity_setting_choose, LAYOUT_ACTIVITYSETTINGCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.x.launcher.R.layout.clock_widget_ios, LAYOUT_CLOCKWIDGETIOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.x.launcher.R.layout.clock_widget_ios_4x2, LAYOUT_CLOCKWIDGETIOS4X2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.x.launcher.R.layout.clock_widget_ios_4x4, LAYOUT_CLOCKWIDGETIOS4X4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.x.launcher.R.layout.flip_widget_add, LAYOUT_FLIPWIDGETADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.x.launcher.R.layout.flip_widget_config_item, LAYOUT_FLIPWIDGETCONFIGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.x.launcher.R.layout.flip_widget_config_layout, LAYOUT_FLIPWIDGETCONFIGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.x.launcher.R.layout.flip_widget_item_edit_layout, LAYOUT_FLIPWIDGETITEMEDITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.x.launcher.R.layout.prime_guide_activity, LAYOUT_PRIMEGUIDEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.x.launcher.R.layout.prime_guide_dialog_layout, LAYOUT_PRIMEGUIDEDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.x.launcher.R.layout.theme_icon_shape_layout, LAYOUT_THEMEICONSHAPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.x.launcher.R.layout.theme_select_item_layout, LAYOUT_THEMESELECTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.x.launcher.R.layout.theme_select_layout, LAYOUT_THEMESELECTLAYOUT);
  }

  /**
   * Trace for layoutId = R.layout.flip_widget_add: the lookup gives 10, the tag must equal
   * "layout/flip_widget_add_0", and a FlipWidgetAddBindingImpl is returned. A resource id not in
   * the table returns null rather than throwing, so the framework can consult other mappers.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for ids absent from the table, and the > 0 test relies on that.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. A missing tag throws RuntimeException, while a
      // present but different tag throws IllegalArgumentException naming the received value.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPRIMESUBSECTION: {
          // equals is called on the literal, so a tag of any type is compared without a cast. A
          // non-String tag simply fails the match and reaches the throw.
          if ("layout/activity_prime_sub_section_0".equals(tag)) {
            return new ActivityPrimeSubSectionBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_prime_sub_section is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIMESUBSECTIONALL: {
          if ("layout/activity_prime_sub_section_all_0".equals(tag)) {
            return new ActivityPrimeSubSectionAllBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_prime_sub_section_all is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIMESUBSECTIONREMOVEAD: {
          if ("layout/activity_prime_sub_section_removead_0".equals(tag)) {
            return new ActivityPrimeSubSectionRemoveadBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_prime_sub_section_removead is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIMESUBSECTIONUNLOCKFEATURE: {
          if ("layout/activity_prime_sub_section_unlock_feature_0".equals(tag)) {
            return new ActivityPrimeSubSectionUnlockFeatureBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_prime_sub_section_unlock_feature is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIMESUBSECTIONUNLOCKTHEME: {
          if ("layout/activity_prime_sub_section_unlock_theme_0".equals(tag)) {
            return new ActivityPrimeSubSectionUnlockThemeBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_prime_sub_section_unlock_theme is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGCHOOSE: {
          if ("layout/activity_setting_choose_0".equals(tag)) {
            return new ActivitySettingChooseBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_setting_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOCKWIDGETIOS: {
          if ("layout/clock_widget_ios_0".equals(tag)) {
            // This binding's constructor takes an array of root views, so the single view is
            // wrapped in a one-element array. It is the only layout also handled by the View[]
            // overload below.
            return new ClockWidgetIosBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for clock_widget_ios is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOCKWIDGETIOS4X2: {
          if ("layout/clock_widget_ios_4x2_0".equals(tag)) {
            return new ClockWidgetIos4x2BindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for clock_widget_ios_4x2 is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOCKWIDGETIOS4X4: {
          if ("layout/clock_widget_ios_4x4_0".equals(tag)) {
            return new ClockWidgetIos4x4BindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for clock_widget_ios_4x4 is invalid. Received: " + tag);
        }
        case  LAYOUT_FLIPWIDGETADD: {
          if ("layout/flip_widget_add_0".equals(tag)) {
            return new FlipWidgetAddBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for flip_widget_add is invalid. Received: " + tag);
        }
        case  LAYOUT_FLIPWIDGETCONFIGITEM: {
          if ("layout/flip_widget_config_item_0".equals(tag)) {
            return new FlipWidgetConfigItemBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for flip_widget_config_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FLIPWIDGETCONFIGLAYOUT: {
          if ("layout/flip_widget_config_layout_0".equals(tag)) {
            return new FlipWidgetConfigLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for flip_widget_config_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FLIPWIDGETITEMEDITLAYOUT: {
          if ("layout/flip_widget_item_edit_layout_0".equals(tag)) {
            return new FlipWidgetItemEditLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for flip_widget_item_edit_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PRIMEGUIDEACTIVITY: {
          if ("layout/prime_guide_activity_0".equals(tag)) {
            return new PrimeGuideActivityBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for prime_guide_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PRIMEGUIDEDIALOGLAYOUT: {
          if ("layout/prime_guide_dialog_layout_0".equals(tag)) {
            return new PrimeGuideDialogLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for prime_guide_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMEICONSHAPELAYOUT: {
          if ("layout/theme_icon_shape_layout_0".equals(tag)) {
            return new ThemeIconShapeLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for theme_icon_shape_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMESELECTITEMLAYOUT: {
          if ("layout/theme_select_item_layout_0".equals(tag)) {
            return new ThemeSelectItemLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for theme_select_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMESELECTLAYOUT: {
          if ("layout/theme_select_layout_0".equals(tag)) {
            return new ThemeSelectLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for theme_select_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Handles a layout inflated into several root views. Only clock_widget_ios has a case here.
   * Every other id, known or not, leaves the switch and returns null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard makes sure views[0] exists before the lookup reads it. A null or empty array
    // returns null without touching the table.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag decides the match. The remaining views are passed to the binding
      // unchecked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CLOCKWIDGETIOS: {
          if ("layout/clock_widget_ios_0".equals(tag)) {
            return new ClockWidgetIosBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for clock_widget_ios is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: a root view tag string maps back to its layout
   * resource id.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0, the same result as a tag that is not in the map.
    if (tag == null) {
      return 0;
    }
    // The Integer is unboxed only after the null test; returning tmpVal straight away would throw
    // NullPointerException for an unknown tag. Example: "layout/theme_select_layout_0" gives
    // R.layout.theme_select_layout, while "layout/theme_select_layout_1" gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 3, so callers receive null for unknown
    // binding property ids.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Initial capacity 10 equals the number of mappers added below. Each call builds new
    // instances, and the list keeps the order in which they are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    // Mapper of the androidx data binding base adapters library. The remaining entries belong to
    // modules this one depends on.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.da.config.DataBinderMapperImpl());
    result.add(new com.example.search.DataBinderMapperImpl());
    result.add(new com.extra.iconshape.DataBinderMapperImpl());
    result.add(new com.welrovan.editlib.DataBinderMapperImpl());
    result.add(new com.welrovan.select.DataBinderMapperImpl());
    result.add(new com.welrovan.theme.DataBinderMapperImpl());
    result.add(new com.welrovan.toolboxlib.DataBinderMapperImpl());
    result.add(new com.midelor.wallpaperwall.DataBinderMapperImpl());
    result.add(new com.liveeffectlib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the binding property id to name table in a nested class, so its static block runs only
   * on the first convertBrIdToString call, when the JVM initializes the class. Ids are contiguous
   * from 0, and "_all" sits at 0.
   */
  private static final class InnerBrLookup {
    /**
     * Sized for the four entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "icon_shape");
      sKeys.put(2, "live_wallpaper");
      sKeys.put(3, "pic_motion");
    }
  }

  /**
   * Holds the tag to resource id table, initialized on the first getLayoutId call through the same
   * class-loading rule. Its strings must equal the literals compared in getDataBinder. Otherwise a
   * tag could resolve to a layout id whose binder then rejects that same tag.
   */
  private static final class InnerLayoutIdLookup {
    /**
     * With initial capacity 18, HashMap rounds the table to 32 buckets, and the default load
     * factor of 0.75 sets the resize point at 24. The eighteen entries below therefore never
     * trigger a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      // Each key is "layout/" plus the layout name plus "_0", the same form getDataBinder expects
      // on a root view's tag.
      sKeys.put("layout/activity_prime_sub_section_0", com.model.x.launcher.R.layout.activity_prime_sub_section);
      sKeys.put("layout/activity_prime_sub_section_all_0", com.model.x.launcher.R.layout.activity_prime_sub_section_all);
      sKeys.put("layout/activity_prime_sub_section_removead_0", com.model.x.launcher.R.layout.activity_prime_sub_section_removead);
      sKeys.put("layout/activity_prime_sub_section_unlock_feature_0", com.model.x.launcher.R.layout.activity_prime_sub_section_unlock_feature);
      sKeys.put("layout/activity_prime_sub_section_unlock_theme_0", com.model.x.launcher.R.layout.activity_prime_sub_section_unlock_theme);
      sKeys.put("layout/activity_setting_choose_0", com.model.x.launcher.R.layout.activity_setting_choose);
      sKeys.put("layout/clock_widget_ios_0", com.model.x.launcher.R.layout.clock_widget_ios);
      sKeys.put("layout/clock_widget_ios_4x2_0", com.model.x.launcher.R.layout.clock_widget_ios_4x2);
      sKeys.put("layout/clock_widget_ios_4x4_0", com.model.x.launcher.R.layout.clock_widget_ios_4x4);
      sKeys.put("layout/flip_widget_add_0", com.model.x.launcher.R.layout.flip_widget_add);
      sKeys.put("layout/flip_widget_config_item_0", com.model.x.launcher.R.layout.flip_widget_config_item);
      sKeys.put("layout/flip_widget_config_layout_0", com.model.x.launcher.R.layout.flip_widget_config_layout);
      sKeys.put("layout/flip_widget_item_edit_layout_0", com.model.x.launcher.R.layout.flip_widget_item_edit_layout);
      sKeys.put("layout/prime_guide_activity_0", com.model.x.launcher.R.layout.prime_guide_activity);
      sKeys.put("layout/prime_guide_dialog_layout_0", com.model.x.launcher.R.layout.prime_guide_dialog_layout);
      sKeys.put("layout/theme_icon_shape_layout_0", com.model.x.launcher.R.layout.theme_icon_shape_layout);
      sKeys.put("layout/theme_select_item_layout_0", com.model.x.launcher.R.layout.theme_select_item_layout);
      sKeys.put("layout/theme_select_layout_0", com.model.x.launcher.R.layout.theme_select_layout);
    }
  }
}
