package freestyle;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.jallevia.launcher.LauncherKKWidgetHostView;
import com.jallevia.widget.freestyle.util.FreeStyleAppInfo;
import com.jallevia.widget.freestyle.util.FreeStyleUtils;
import com.jallevia.widget.freestyle.util.ShapeView;
import com.jallevia.widget.freestyle.util.WidgetStyleFactory;

import java.util.ArrayList;

/**
 * The free-style widget (8091): the apps chosen for it on the heart outline; a tap opens an app,
 * one on an empty slot the app picker, whose choice the Launcher hands back to this widget.
 */
public class FreeStyleWidgetView extends LauncherKKWidgetHostView {
    private final int mWidgetId;
    private final ShapeView mShapeView;

    public FreeStyleWidgetView(Context context, int itemId) {
        super(context, null);
        mWidgetId = itemId;
        mShapeView = new ShapeView(context, null);
        addView(mShapeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Called after addView, so the shape view exists when the model is set.
        refresh();
    }

    /** Builds the outline from the widget's settings. */
    public void refresh() {
        Context context = getContext();
        // Widget model 101 selects shape 0; any other value selects shape 1.
        ShapeView.ShapeModel model = WidgetStyleFactory.createShapeModel(FreeStyleUtils.getWidgetModel(mWidgetId, context) == 101 ? 0 : 1, context);
        // With no model the view keeps what it showed before.
        if (model == null) {
            return;
        }
        int count = FreeStyleUtils.getAppsCount(mWidgetId, context);
        // An out-of-range count falls back to the maximum: with 3 to 8, 10 gives 8 and 5 stays.
        model.setCount(count >= model.getMinCount() && count <= model.getMaxCount() ? count : model.getMaxCount());
        model.setShowAppTitle(FreeStyleUtils.isAppTitleEnabled(mWidgetId, context));
        model.setSelectedApps(FreeStyleUtils.getSelectedApps(context, mWidgetId));
        model.setWidgetView(this);
        model.setEditMode();
        // Layout size is a percentage: 80 gives a scale of 0.8.
        mShapeView.setScaleFactor(FreeStyleUtils.getLayoutSize(mWidgetId, context) / 100f);
        mShapeView.setModel(model);
    }

    /** Keeps the apps the picker returned ("extra_selected", in slot order) and shows them. */
    public void onAppsSelected(Intent data) {
        ArrayList<ComponentName> components = data.getParcelableArrayListExtra("extra_selected");
        ArrayList<FreeStyleAppInfo> apps = new ArrayList<>();
        // A missing extra saves an empty list.
        for (int i = 0; components != null && i < components.size(); i++) {
            apps.add(new FreeStyleAppInfo(components.get(i), i));
        }
        FreeStyleUtils.saveSelectedApps(getContext(), mWidgetId, apps);
        refresh();
    }
}
