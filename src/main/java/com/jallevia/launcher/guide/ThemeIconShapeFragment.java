/*
 * Second step of the guide: it shows the chosen theme's wallpaper, a row of four sample icons and
 * a row of nine shape choices, and applies the theme when the goto button is clicked. onCreateView
 * sizes the views from the screen and fills the shape lists. When setThemeInfo has supplied a
 * theme, it also loads the sample bitmaps and posts a render job to a private HandlerThread. Each
 * job rebuilds the icon in every ShortcutInfo of infos from the matching entry of sourceBitmaps,
 * then posts ShapeIconsReadyTask to the UI thread. Tapping a shape cancels queued jobs and posts a
 * new one. While a job renders, the change flag makes shape taps be ignored, and onDestroyView
 * quits the thread.
 */
package com.jallevia.launcher.guide;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.x_2;
import com.model.x.launcher.R;
import com.jallevia.launcher.LauncherAppState;
import com.jallevia.launcher.ShortcutInfo;
import com.jallevia.launcher.Utilities;
import com.jallevia.launcher.compat.UserHandleCompat;
import com.jallevia.launcher.databinding.ThemeIconShapeLayoutBinding;
import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.util.AppUtil;

import java.util.ArrayList;

import iconshape.IconShapeCache;
import iconshape.IconShapeConfig;
import iconshape.IconShapeHelper;

import prefs.LauncherPrefs;

import theme.ThemeChangeCallback;

public class ThemeIconShapeFragment extends Fragment {

    /**
     * Adapter for the sample-icon row; it is built only when a theme is set.
     */
    PreviewAdapter adapter;
    /**
     * Builds shaped icons at the launcher's icon texture width.
     */
    IconShapeHelper iconShapeHelper;
    /**
     * Preview width in pixels; the cell sizes and the widths of both rows derive from it. It stays
     * 0 when no context was available.
     */
    int itemWidth;
    int itemHeight;
    ThemeIconShapeLayoutBinding binding;
    /**
     * Theme to preview and apply, set by setThemeInfo. When it is null, no preview image, sample
     * icons or shape row are set up.
     */
    ThemeSelectFragment.ThemeInfo info;
    /**
     * Shape keys in display order; entry i matches entry i of shapeIconList and position i in
     * ShapeAdapter.
     */
    final ArrayList<String> shapeList = new ArrayList<>();
    private final ArrayList<Integer> shapeIconList = new ArrayList<>();

    /**
     * Colours passed to createWallpaperAdapterBitmap. Nothing in this class assigns them, so they
     * hold whatever was last stored, or 0.
     */
    public static int sColorBg;
    public static int sColorFg;

    /**
     * Kept in step with infos: entry j here is the unshaped bitmap behind entry j of infos, and
     * render jobs read both lists by the same index.
     */
    final ArrayList<Bitmap> sourceBitmaps = new ArrayList<>();
    ArrayList<ShortcutInfo> infos = new ArrayList<>();

    /**
     * Index of the highlighted shape; it starts at 0 to match the first shape key passed on entry.
     */
    int selectPosition = 0;
    /**
     * Written on the render thread and read by the shape click handler on the UI thread.
     */
    boolean change = false;
    /**
     * Render thread and handler; each view creates its own, and onDestroyView quits the thread.
     */
    private HandlerThread mThread;
    private Handler mHandler;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.theme_icon_shape_layout, viewGroup, false);
        Context context = getContext();
        if (context != null) {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // Cell sizes follow the short screen side, and the long side picks the percent. For
            // example, on 1080x2400 the long side is at least 2000, so percent stays 0.6,
            // itemWidth is 648 and itemHeight is (int)(648*1.77) = 1146.
            int minWidth = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
            float percent = 0.6f;
            int bigSize = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
            // When the long side is under 2000 px, the preview shrinks to half the short side and
            // two margins are halved. For example, 720x1280 gives itemWidth 360 and itemHeight
            // 637.
            if (bigSize < 2000) {
                percent = 0.5f;
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.themeSelectGoto.getLayoutParams();
                layoutParams.bottomMargin /= 2;
                layoutParams = (ViewGroup.MarginLayoutParams) binding.changeIconShape.getLayoutParams();
                layoutParams.topMargin /= 2;
                binding.changeIconShape.setLayoutParams(layoutParams);
            }
            itemWidth = (int) (minWidth * percent);
            itemHeight = (int) (itemWidth * 1.77f);
        }
        x_2.v(getActivity(), true);
        iconShapeHelper = new IconShapeHelper(getActivity(), Utilities.sIconTextureWidth);
        // A new thread is started for each view, so a recreated view gets a fresh thread and
        // handler after the old one was quit.
        mThread = new HandlerThread("iconShapePreview");
        mThread.start();
        mHandler = new Handler(mThread.getLooper());
        // A recreated view builds its lists anew.
        shapeList.clear();
        shapeIconList.clear();
        infos.clear();
        sourceBitmaps.clear();
        // Order matters here: ShapeAdapter shows entry i of shapeIconList and passes entry i of
        // this list, so the two lists must stay aligned.
        shapeList.add("squircle");
        shapeList.add("round_square");
        shapeList.add("square_small_corner");
        shapeList.add("circle");
        shapeList.add("square");
        shapeList.add("teardrop");
        shapeList.add("heart");
        shapeList.add("shape5");
        shapeList.add("star");

        shapeIconList.add(R.drawable.ic_adaptive_shape_square_round_guide);
        shapeIconList.add(R.drawable.ic_adaptive_ios_guide);
        shapeIconList.add(R.drawable.ic_adaptive_square_small_round_guide);
        shapeIconList.add(R.drawable.ic_adaptive_shape_circle_guide);
        shapeIconList.add(R.drawable.ic_adaptive_shape_square_guide);
        shapeIconList.add(R.drawable.ic_adaptive_shape_teardrop_guide);
        shapeIconList.add(R.drawable.ic_adaptive_shape_heart_guide);
        shapeIconList.add(R.drawable.ic_adaptive_shape_5_guide);
        shapeIconList.add(R.drawable.ic_adaptive_shape_star_guide);
        // Everything below depends on the theme; without it the view is still returned, but no
        // adapters are attached to its rows.
        if (info != null) {
            ViewGroup.LayoutParams layoutParams = binding.themeIv.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = itemWidth;
                layoutParams.height = itemHeight;
            }
            layoutParams = binding.previewRv.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = itemWidth;
            }
            binding.themeIv.setImageResource(info.wallpaperId);
            try {
                // One theme package uses the n_theme sample drawables and every other theme uses
                // the wp_theme set. Each branch adds four entries to both lists in the same order.
                // An exception, such as a drawable that is not a BitmapDrawable, is swallowed and
                // leaves whatever entries were added before it.
                boolean isL = TextUtils.equals(info.themePkg, "com.model.x.launcher.androidL");
                if (isL) {
                    Bitmap render = ((BitmapDrawable) getResources().getDrawable(R.drawable.n_theme_phone)).getBitmap();
                    sourceBitmaps.add(render);
                    infos.add(new ShortcutInfo(render, UserHandleCompat.myUserHandle(), new Intent()));
                    render = ((BitmapDrawable) getResources().getDrawable(R.drawable.n_theme_sms)).getBitmap();
                    sourceBitmaps.add(render);
                    infos.add(new ShortcutInfo(render, UserHandleCompat.myUserHandle(), new Intent()));
                    render = ((BitmapDrawable) getResources().getDrawable(R.drawable.theme_browser)).getBitmap();
                    sourceBitmaps.add(render);
                    infos.add(new ShortcutInfo(render, UserHandleCompat.myUserHandle(), new Intent()));
                    render = ((BitmapDrawable) getResources().getDrawable(R.drawable.theme_camera)).getBitmap();
                    sourceBitmaps.add(render);
                    infos.add(new ShortcutInfo(render, UserHandleCompat.myUserHandle(), new Intent()));
                } else {
                    Bitmap render = ((BitmapDrawable) getResources().getDrawable(R.drawable.wp_theme_phone)).getBitmap();
                    sourceBitmaps.add(render);
                    infos.add(new ShortcutInfo(render, UserHandleCompat.myUserHandle(), new Intent()));
                    render = ((BitmapDrawable) getResources().getDrawable(R.drawable.wp_theme_sms)).getBitmap();
                    sourceBitmaps.add(render);
                    infos.add(new ShortcutInfo(render, UserHandleCompat.myUserHandle(), new Intent()));
                    render = ((BitmapDrawable) getResources().getDrawable(R.drawable.wp_theme_browser)).getBitmap();
                    sourceBitmaps.add(render);
                    infos.add(new ShortcutInfo(render, UserHandleCompat.myUserHandle(), new Intent()));
                    render = ((BitmapDrawable) getResources().getDrawable(R.drawable.wp_theme_camera)).getBitmap();
                    sourceBitmaps.add(render);
                    infos.add(new ShortcutInfo(render, UserHandleCompat.myUserHandle(), new Intent()));
                }
            } catch (Exception ignore) {
            }
            adapter = new PreviewAdapter();
            binding.previewRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            binding.previewRv.setAdapter(adapter);
            // The first shape key goes to x_2.u on entry to match selectPosition 0, and its render
            // is scheduled by the same code the shape taps use.
            String shape = shapeList.get(0);
            x_2.u(getActivity(), shape);
            // Drops any render still queued so only the newest one runs; a job that is already
            // running is not stopped.
            mHandler.removeCallbacksAndMessages(null);
            // Re-renders the preview icons with the current shape off the main thread
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    change = true;
                    // The reset and cache refresh happen before any icon is built in the loop
                    // below.
                    IconShapeHelper.resetShape();
                    IconShapeCache.refresh(getActivity());
                    // With no sample icons, nothing is rendered or posted, and change stays true.
                    if (infos.size() > 0) {
                        IconShapeConfig iconShapeConfig = x_2.e(getContext());
                        for (int j = 0; j < infos.size(); j++) {
                            ShortcutInfo info = infos.get(j);
                            Bitmap source = sourceBitmaps.get(j);
                            Bitmap iconBitmap;
                            // Each icon takes one of three paths. The wallpaper-adapter theme
                            // package gets a bitmap built with the static colours. Otherwise, when
                            // x_2.k returns true, the helper shapes the source at scale 1.0.
                            // Otherwise the unshaped source is used as it is.
                            if (TextUtils.equals("com.model.x.launcher.wallpaper_adapter", ThemeIconShapeFragment.this.info.themePkg)) {
                                iconBitmap = Utilities.createWallpaperAdapterBitmap(source, source, getContext(), iconShapeHelper, sColorBg, sColorFg, iconShapeConfig);
                            } else if (x_2.k(getActivity())) {
                                iconBitmap = iconShapeHelper.createIcon("", "", source, x_2.e(getActivity()), new com.taboola.android.utils.IconScaleNormalizer(), 1.0f, 0);
                            } else {
                                iconBitmap = sourceBitmaps.get(j);
                            }
                            // The icon inside the shared ShortcutInfo is replaced from the render
                            // thread, while PreviewAdapter reads mIcon on the UI thread.
                            info.mIcon = iconBitmap;
                        }
                        // The icon list is updated on the render thread, but the view refresh is
                        // posted back to the UI thread.
                        // A render that finishes after the guide is left has no screen to refresh.
                        FragmentActivity activity = getActivity();
                        if (activity != null) activity.runOnUiThread(new ShapeIconsReadyTask(ThemeIconShapeFragment.this));
                        // change is cleared right after the post, so a tap can be accepted before
                        // the UI task has run.
                        change = false;
                    }
                }
            }, 100);
            // The shape row is set up even before the first render finishes, so shapes can be
            // browsed at once.
            ShapeAdapter shapeAdapter = new ShapeAdapter();
            binding.iconShapeRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            binding.iconShapeRv.setAdapter(shapeAdapter);
            layoutParams = binding.iconShapeRv.getLayoutParams();
            if (layoutParams != null) {
                // The row is five cells wide, with cells sized as in ShapeAdapter. For example,
                // itemWidth 648 and a padding of 16 give (648-32)/4 = 154, and 154*5 = 770.
                layoutParams.width = (itemWidth - binding.previewRv.getPaddingLeft() * 2) / 4 * 5;
            }
        }
        binding.themeSelectGoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is applied once the fragment is detached.
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    // Applying the theme: the icon cache is cleared first, the theme file name is
                    // blanked, the package is stored and the changed flag is set. After that the
                    // wallpaper is set from the theme's resource and a ThemeChangeCallback is
                    // posted.
                    LauncherAppState.getInstance(activity).getIconCache().clearAndDestroy();
                    SettingData.setThemeFileName(activity, "");
                    SettingData.setThemePackageName(activity, info.themePkg);
                    SettingData.setPrefHadChangeTheme(activity, true);
                    AppUtil.setWallpaperByResId(activity, getResources(), info.wallpaperId);
                    LauncherPrefs.getInstance(getActivity()).post(new ThemeChangeCallback(activity));
                }
            }
        });
        return this.binding.getRoot();
    }

    /**
     * The render thread goes with the view that started it, and its pending renders with it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mThread.quit();
    }

    /**
     * Must be called before the view is created, since onCreateView reads the theme only then.
     */
    public final void setThemeInfo(ThemeSelectFragment.ThemeInfo themeInfo) {
        this.info = themeInfo;
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Each holder wraps a bare ImageView that forms the whole item view.
     */
    final static class PreviewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public PreviewHolder(ImageView view) {
            super(view);
            imageView = view;
        }
    }

    final class ShapeHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public ShapeHolder(ImageView view) {
            super(view);
            imageView = view;
        }
    }

    /**
     * One cell per entry of infos, showing that entry's current mIcon.
     */
    final class PreviewAdapter extends RecyclerView.Adapter {
        @Override
        public final int getItemCount() {
            return infos.size();
        }

        @Override
        @NonNull
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return new PreviewHolder(new ImageView(getActivity()));
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            PreviewHolder holder = (PreviewHolder) viewHolder;
            ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.imageView.setLayoutParams(layoutParams);
            }
            // Four square cells span the preview width less twice themeIv's left padding. For
            // example, itemWidth 648 and a padding of 0 give 162 px cells.
            layoutParams.width = layoutParams.height = (itemWidth - binding.themeIv.getPaddingLeft() * 2) / 4;
            // Padding is in raw pixels, not dp.
            holder.imageView.setPadding(8, 8, 8, 8);
            ShortcutInfo info = infos.get(position);
            holder.imageView.setImageBitmap(info.mIcon);
        }
    }

    /**
     * One cell per shape key. The cell at selectPosition is tinted and every other bind clears the
     * filter, because recycled views may still carry an old tint.
     */
    final class ShapeAdapter extends RecyclerView.Adapter {
        @Override
        public final int getItemCount() {
            return shapeList.size();
        }

        @Override
        @NonNull
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setPadding(8, 8, 8, 8);
            return new ShapeHolder(imageView);
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            ShapeHolder holder = (ShapeHolder) viewHolder;
            ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.imageView.setLayoutParams(layoutParams);
            }
            // Same cell size as the preview row, but based on previewRv's padding.
            layoutParams.width = layoutParams.height = (itemWidth - binding.previewRv.getPaddingLeft() * 2) / 4;
            if(position == selectPosition) {
                holder.imageView.setColorFilter(0xff4380ff);
            } else {
                holder.imageView.clearColorFilter();
            }
            holder.imageView.setImageResource(shapeIconList.get(position));
            // A new listener is set on every bind. It reads the holder's position at click time,
            // not the position it was bound at.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps during a render are dropped, so the selection and the shape passed on
                    // stay as they were.
                    if (change) {
                        return;
                    }
                    selectPosition = holder.getAbsoluteAdapterPosition();
                    // Picking the third cell scrolls it to sit two cells in, and picking the fifth
                    // scrolls to the last shape. For example, with 154 px cells and offset 0,
                    // picking the third cell scrolls 308 px right.
                    if (selectPosition == 2) {
                        int offset = binding.iconShapeRv.computeHorizontalScrollOffset();
                        binding.iconShapeRv.smoothScrollBy(v.getWidth() * 2 - offset, 0);
                    } else if (selectPosition == 4) {
                        binding.iconShapeRv.smoothScrollToPosition(shapeList.size() - 1);
                    }
                    String shape = shapeList.get(holder.getAbsoluteAdapterPosition());
                    x_2.u(getActivity(), shape);
                    // Cancels renders still queued from earlier taps, so a run of quick taps ends
                    // in a single render for the last shape.
                    mHandler.removeCallbacksAndMessages(null);
                    // The same render job as in onCreateView, here for the newly picked shape.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            change = true;
                            IconShapeHelper.resetShape();
                            IconShapeCache.refresh(getActivity());
                            if (infos.size() > 0) {
                                IconShapeConfig iconShapeConfig = x_2.e(getContext());
                                for (int j = 0; j < infos.size(); j++) {
                                    ShortcutInfo info = infos.get(j);
                                    Bitmap source = sourceBitmaps.get(j);
                                    Bitmap iconBitmap;
                                    if (TextUtils.equals("com.model.x.launcher.wallpaper_adapter", ThemeIconShapeFragment.this.info.themePkg)) {
                                        iconBitmap = Utilities.createWallpaperAdapterBitmap(source, source, getContext(), iconShapeHelper, sColorBg, sColorFg, iconShapeConfig);
                                    } else if (x_2.k(getActivity())) {
                                        iconBitmap = iconShapeHelper.createIcon("", "", source, x_2.e(getActivity()), new com.taboola.android.utils.IconScaleNormalizer(), 1.0f, 0);
                                    } else {
                                        iconBitmap = sourceBitmaps.get(j);
                                    }
                                    info.mIcon = iconBitmap;
                                }
                                FragmentActivity activity = getActivity();
                                if (activity != null) activity.runOnUiThread(new ShapeIconsReadyTask(ThemeIconShapeFragment.this));
                                change = false;
                            }
                        }
                    }, 100);
                    // Rebinds every shape cell so the tint moves to the new selection; the sample
                    // icons change only when the render's UI task runs.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
