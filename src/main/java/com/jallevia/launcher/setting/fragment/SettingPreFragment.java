/*
 * Makes sure the launcher's shared DynamicGrid exists before a settings screen uses it, building
 * it from the current display's size range, full size and metrics when onCreate finds none. The
 * view is inflated from a fixed list layout. The list divider is set to one pixel when the view is
 * created and again on every resume. Pause and resume are passed to the analytics agent.
 */
package com.jallevia.launcher.setting.fragment;

import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.model.x.launcher.R;
import com.umeng.analytics.MobclickAgent;
import com.jallevia.launcher.DynamicGrid;
import com.jallevia.launcher.LauncherAppState;

import preference.BasePreferenceFragment;

public class SettingPreFragment extends BasePreferenceFragment {

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LauncherAppState app = LauncherAppState.getInstance(getActivity());
        DynamicGrid dynamicGrid = app.getDynamicGrid();
        // mContext is an inherited field, set here so that initDynamicGrid receives the
        // application context rather than the activity.
        mContext = getActivity().getApplicationContext();
        // The grid is built only when LauncherAppState holds none, so fragments created later
        // reuse the same instance.
        if (dynamicGrid == null) {
            Point smallestSize = new Point();
            Point largestSize = new Point();
            Point realSize = new Point();
            // The display's smallest and largest app sizes bound the grid.
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            display.getCurrentSizeRange(smallestSize, largestSize);
            // getRealSize needs API 17; older devices fall back to getSize, which leaves out
            // system decorations.
            if (Build.VERSION.SDK_INT >= 17) {
                display.getRealSize(realSize);
            } else {
                display.getSize(realSize);
            }

            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            // Each size range is reduced to its shorter edge, so a smallest size of 1080x1017
            // passes 1017.
            app.initDynamicGrid(mContext,
                    Math.min(smallestSize.x, smallestSize.y),
                    Math.min(largestSize.x, largestSize.y),
                    realSize.x, realSize.y,
                    dm.widthPixels, dm.heightPixels);
        }
    }
	
	@Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		final View view;
		
		view = inflater.inflate(R.layout.pref_layout_list_fragment_material, container, false);
		
		if (view != null) {
			ListView list = (ListView) view.findViewById(android.R.id.list);
			if (list != null) {
				list.setDividerHeight(1);
			}
		}
		return view;
    }
	
	@Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
    }
	
	@Override
    public final void onPause() {
		super.onPause();
		MobclickAgent.onPause(getActivity());
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		MobclickAgent.onResume(getActivity());
		// getView is null when the fragment has no view, and the check skips that case; otherwise
		// the divider height is applied again on each resume.
		View view = getView();
		if (view != null) {
			ListView list = (ListView) view.findViewById(android.R.id.list);
			if (list != null) {
				list.setDividerHeight(1);
			}
		}
	}
}
