package androidx.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import com.model.x.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {

    @Test
    public void layoutsOfTheAppAndOfItsModulesGetTheirBindings() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();

        assertTrue(DataBindingUtil.inflate(inflater, R.layout.theme_select_layout, null, false)
                instanceof com.jallevia.launcher.databinding.ThemeSelectLayoutBindingImpl);
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.toolbox_item_view, null, false)
                instanceof toolboxbinding.ToolboxItemViewBindingImpl);
        assertEquals(R.layout.wallpaper_wall_preview_layout, mapper.getLayoutId("layout/wallpaper_wall_preview_layout_0"));
        assertEquals("icon_shape", mapper.convertBrIdToString(1));
    }
}
