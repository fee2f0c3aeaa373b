/*
 * Shows a horizontal picker of two theme cards, each a miniature home screen drawn with that
 * theme's icons. onCreateView fills themeInfoList and builds the outer Adapter. loadPreviewData
 * builds two IconCaches, loads favorite apps for each, renders four tinted dock icons, then posts
 * a ThemeInfosUpdater to selectRv so the PreviewAdapters receive their apps on the UI thread. Each
 * card holds a four-column grid backed by one of the two shared PreviewAdapter instances, chosen
 * by the card's theme package. Tapping a card stores its position in selected, which
 * getThemeSelected maps back to a ThemeInfo.
 */
package com.jallevia.launcher.guide;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.d_2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import colors.ColorAdapterState;
import com.model.x.launcher.R;
import com.jallevia.launcher.AppInfo;
import com.jallevia.launcher.BubbleTextView;
import com.jallevia.launcher.IconCache;
import com.jallevia.launcher.LauncherProvider;
import com.jallevia.launcher.Utilities;
import com.jallevia.launcher.databinding.ThemeSelectItemLayoutBinding;
import com.jallevia.launcher.databinding.ThemeSelectLayoutBinding;
import executor.BackgroundExecutor;
import style.AdapterStyle;

import java.util.ArrayList;
import java.util.List;

public class ThemeSelectFragment extends Fragment {

    /**
     * Entries in display order; a card's adapter position indexes this list and selected points
     * into it.
     */
    private final ArrayList<ThemeInfo> themeInfoList = new ArrayList<>();
    ThemeSelectLayoutBinding binding;
    int selected = INITIAL_SELECTED;
    private Adapter adapter;

    /**
     * One selectable theme: titleId labels the card, iconId is a drawable resource name resolved
     * by getIdentifier at bind time, and themePkg decides which preview adapter the card shows.
     */
    static final class ThemeInfo {
        String themePkg;
        int titleId;
        String iconId;
        int wallpaperId;

        public ThemeInfo(int titleId, int wallpaperId, String themePkg,
                         String iconId) {
            this.themePkg = themePkg;
            this.titleId = titleId;
            this.iconId = iconId;
            this.wallpaperId = wallpaperId;
        }
    }

    IconCache internalIconCache;

    IconCache wallpaperPreviewIconCache;

    /**
     * One instance per theme kind, shared by every card that binds it; loadPreviewData fills both
     * through ThemeInfosUpdater.
     */
    PreviewAdapter internalPreviewAdapter = new PreviewAdapter();
    PreviewAdapter wallpaperPreviewAdapter = new PreviewAdapter();

    /**
     * Filled by loadPreviewData in phone, SMS, camera, browser order, matching dock positions 0 to
     * 3 read by PreviewAdapter; each call appends four more entries, and only indexes 0 to 3 are
     * read.
     */
    ArrayList<Drawable> wallpaperPreviewDockDrawables = new ArrayList<>();

    /**
     * Loads the favorite apps and dock icons for both theme previews, then hands them
     * to the preview adapters on the UI thread.
     */
    public static void loadPreviewData(ThemeSelectFragment fragment) {
        // Precondition: binding must already be inflated, since the result is posted through
        // binding.selectRv; onCreateView assigns it before queueing background work.
        try {
            fragment.internalIconCache = new IconCache(fragment.getContext());
            fragment.internalIconCache.setThemePackage("com.model.x.launcher.androidL");
            fragment.internalIconCache.mHadChangeTheme = true;
            ArrayList<AppInfo> internalApps = LauncherProvider.getFavoritedApps(fragment.getContext(),
                    fragment.internalIconCache);
            fragment.wallpaperPreviewIconCache = new IconCache(fragment.getContext());
            fragment.wallpaperPreviewIconCache.setThemePackage("com.model.x.launcher.wallpaper_adapter");
            fragment.wallpaperPreviewIconCache.mHadChangeTheme = true;
            ((BitmapDrawable) fragment.getResources().getDrawable(R.drawable.wallpaper_internal_thumbnail_3))
                    .getBitmap();
            // A fresh shared ColorAdapterState is installed just before the wallpaper cache
            // computes its preview colors, and that cache's favorites are loaded only afterwards.
            ColorAdapterState.instance = new ColorAdapterState();
            fragment.wallpaperPreviewIconCache.updateColorAdapterPreview();
            ArrayList<AppInfo> wallpaperApps = LauncherProvider.getFavoritedApps(fragment.getContext(),
                    fragment.wallpaperPreviewIconCache);
            Bitmap phoneBitmap = ((BitmapDrawable) fragment.getResources().getDrawable(R.drawable.wp_theme_phone))
                    .getBitmap();
            Bitmap smsBitmap = ((BitmapDrawable) fragment.getResources().getDrawable(R.drawable.wp_theme_sms))
                    .getBitmap();
            Bitmap cameraBitmap = ((BitmapDrawable) fragment.getResources().getDrawable(R.drawable.wp_theme_camera))
                    .getBitmap();
            Bitmap browserBitmap = ((BitmapDrawable) fragment.getResources().getDrawable(R.drawable.wp_theme_browser))
                    .getBitmap();
            int colorBg = fragment.wallpaperPreviewIconCache.getColorBg();
            int colorFg = fragment.wallpaperPreviewIconCache.getColorFg();
            // The colors are also published in ThemeIconShapeFragment's static fields, so that
            // fragment sees whatever the latest load produced.
            ThemeIconShapeFragment.sColorBg = colorBg;
            ThemeIconShapeFragment.sColorFg = colorFg;
            AdapterStyle style = AdapterStyle.PREVIEW;
            fragment.wallpaperPreviewDockDrawables.add(new BitmapDrawable(Utilities.createWallpaperAdapterBitmap(null,
                    phoneBitmap, fragment.getContext(), null, colorBg, colorFg, style)));
            fragment.wallpaperPreviewDockDrawables.add(new BitmapDrawable(Utilities.createWallpaperAdapterBitmap(null,
                    smsBitmap, fragment.getContext(), null, colorBg, colorFg, style)));
            fragment.wallpaperPreviewDockDrawables.add(new BitmapDrawable(Utilities.createWallpaperAdapterBitmap(null,
                    cameraBitmap, fragment.getContext(), null, colorBg, colorFg, style)));
            fragment.wallpaperPreviewDockDrawables.add(new BitmapDrawable(Utilities.createWallpaperAdapterBitmap(null,
                    browserBitmap, fragment.getContext(), null, colorBg, colorFg, style)));
            // Posting is the last step, so the adapters get their apps only once all four dock
            // drawables exist; if anything above throws, nothing is posted and setupInfos never
            // runs.
            fragment.binding.selectRv.post(new ThemeInfosUpdater(fragment, internalApps, wallpaperApps));
        } catch (Exception e) {
            // previews simply stay without icons if loading fails
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.theme_select_layout, container, false);
        // Cleared first because onCreateView runs again whenever the view is recreated, and
        // appending alone would duplicate the cards.
        themeInfoList.clear();
        themeInfoList.add(new ThemeInfo(R.string.theme_wallpaper_color_theme,
                R.drawable.wallpaper_internal_1, "com.model.x.launcher.wallpaper_adapter",
                "wallpaper_internal_thumbnail_1"));
        themeInfoList.add(new ThemeInfo(R.string.android_default_theme,
                R.drawable.wallpaper_internal_2,
                "com.model.x.launcher.androidL", "sf_1_wallpaper_thumbnail"));

        BackgroundExecutor.execute(new d_2(this, 3));
        adapter = new Adapter(binding.selectRv);
        // Precondition: the hosting activity must implement View.OnClickListener, otherwise this
        // cast throws ClassCastException.
        View.OnClickListener clickListener = (View.OnClickListener) getActivity();
        binding.themeSelectGoto.setOnClickListener(clickListener);
        return binding.getRoot();
    }

    /**
     * Returns null only when selected is at or beyond the list size, for example before
     * onCreateView has filled themeInfoList.
     */
    public final ThemeInfo getThemeSelected() {
        if (selected < themeInfoList.size()) {
            return themeInfoList.get(selected);
        }
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    final class Holder extends RecyclerView.ViewHolder {
        ThemeSelectItemLayoutBinding itemBinding;

        Holder(ThemeSelectItemLayoutBinding binding) {
            super(binding.getRoot());
            itemBinding = binding;
        }
    }

    /**
     * Does nothing until onCreateView has created adapter; otherwise every card rebinds and picks
     * up the current preview state.
     */
    public final void updateThemePreview() {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Outer horizontal list of theme cards, sized from the display so that two cards fit across
     * the shorter screen side.
     */
    final class Adapter extends RecyclerView.Adapter {
        int itemWidth = 0;
        int itemHeight = 0;
        int leftGap = 0;

        Adapter(RecyclerView recyclerView) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                    LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(this);
            // Without a context the sizes stay 0, leaving cards and preview icons zero-sized.
            if (null != getContext()) {
                final DisplayMetrics dm = getResources().getDisplayMetrics();
                float scale = 0.48f;
                int longestSide = Math.max(dm.widthPixels, dm.heightPixels);
                // Screens whose longer side is under 2000 px get half the top margin above
                // selectTheme and a smaller scale. Example: 1080x2340 keeps 0.48, so the height
                // below uses 1080 * 0.48 = 518, and 518 * 1.777 = 920 px plus 64 dp.
                if (longestSide < 2000) {
                    final ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) binding
                            .selectTheme
                            .getLayoutParams();
                    mlp.topMargin = mlp.topMargin / 2;
                    binding.selectTheme.setLayoutParams(mlp);
                    scale = 0.45f;
                }
                itemWidth = (int) (Math.min(dm.widthPixels, dm.heightPixels) * scale);
                itemHeight = (int) (itemWidth * 1.777f + Utilities
                        .pxFromDp(64, getResources().getDisplayMetrics()));
                leftGap = Utilities.pxFromDp(12, dm);
                // The final width ignores scale: two cards plus three gaps fill the shorter side.
                // With a 1080 px side and a leftGap of 33 px, (1080 - 99) / 2 = 490 px.
                itemWidth = (Math.min(dm.widthPixels, dm.heightPixels) - leftGap * 3) / 2;
            }
            Utilities.pxFromDp(8, getActivity()
                    .getResources().getDisplayMetrics());
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                        @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int pos = parent.getChildAdapterPosition(view);
                    // The first card gets a full gap on the left and half on the right; the others
                    // get half on the left and full on the right. With two cards, the outer edges
                    // and the middle each get one leftGap, which are the three gaps subtracted
                    // from itemWidth. NO_POSITION falls into the else branch.
                    if (pos == 0) {
                        outRect.left = leftGap;
                        outRect.right = leftGap / 2;
                    } else {
                        outRect.left = leftGap / 2;
                        outRect.right = leftGap;
                    }
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                int viewType) {
            ThemeSelectItemLayoutBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(getContext()),
                    R.layout.theme_select_item_layout,
                    parent, false);
            return new Holder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
            Holder h = (Holder) holder;
            // Layout params can be null before the view is attached, so each size is set only when
            // they exist.
            ViewGroup.LayoutParams lp = h.itemView.getLayoutParams();
            if (null != lp) {
                lp.width = itemWidth;
                lp.height = itemHeight;
            }
            lp = h.itemBinding.themeIv.getLayoutParams();
            if (null != lp) {
                lp.width = itemWidth;
                // Thumbnail height is the width times 1.777 plus 16 dp, using the final itemWidth
                // rather than the scaled width behind itemHeight.
                lp.height = (int) (itemWidth * 1.777f + Utilities
                        .pxFromDp(16, getResources()
                                .getDisplayMetrics()));
            }
            ThemeInfo themeInfo = themeInfoList.get(pos);
            // Four columns, vertical and reversed, so the first row of four dock slots sits at the
            // bottom of the card and the favorites stack above it.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(),
                    4,
                    GridLayoutManager.VERTICAL,
                    true);
            h.itemBinding.themePreviewRv.setLayoutManager(layoutManager);
            // Only the wallpaper adapter package gets the tinted preview; every other package,
            // including androidL, uses the internal one.
            if (themeInfo.themePkg.equals("com.model.x.launcher.wallpaper_adapter")) {
                h.itemBinding.themePreviewRv.setAdapter(wallpaperPreviewAdapter);
            } else {
                h.itemBinding.themePreviewRv.setAdapter(internalPreviewAdapter);
            }
            // getIdentifier returns 0 when no drawable with that name exists in that package, and
            // the image is then left unchanged.
            int wallId = getResources().getIdentifier(
                    themeInfo.iconId,
                    "drawable",
                    "com.model.x.launcher");
            if (wallId > 0) {
                h.itemBinding.themeIv.setImageResource(wallId);
            }
            h.itemBinding.themeCheckTv.setText(themeInfo.titleId);
            // All three views follow the same pos == selected test, so exactly one card looks
            // chosen while selected is in range.
            h.itemBinding.themeSelectBg.setSelected(pos == selected);
            h.itemBinding.themeIv.setSelected(pos == selected);
            h.itemBinding.themeCheckIv.setChecked(pos == selected);
            h.itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's position at click time rather than capturing pos; the
                    // full rebind that follows clears the previous card's selected state.
                    selected = h.getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return themeInfoList.size();
        }
    }

    public static final int INITIAL_SELECTED = 0;

    /**
     * The root of R.layout.application must be a BubbleTextView, since onCreateViewHolder casts it
     * directly.
     */
    final class PreviewItem extends RecyclerView.ViewHolder {

        PreviewItem(BubbleTextView view) {
            super(view);
        }
    }

    /**
     * Mini home-screen grid: positions 0 to 3 are fixed dock icons, and each position p from 4 on
     * shows infos.get(p - 4).
     */
    final class PreviewAdapter extends RecyclerView.Adapter {
        private final ArrayList infos = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                int viewType) {
            return new PreviewItem((BubbleTextView) LayoutInflater.from(getContext())
                    .inflate(R.layout.application, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
            PreviewItem item = (PreviewItem) holder;
            BubbleTextView icon = (BubbleTextView) item.itemView;
            ViewGroup.LayoutParams rootlp = icon.getLayoutParams();
            if (null == rootlp) {
                rootlp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            icon.mNoSelectedState = true;
            // Each icon is a quarter of the card width, matching the four grid columns.
            rootlp.width = adapter.itemWidth / 4;
            rootlp.height = adapter.itemWidth / 4;

            icon.setTextVisibility(false);
            if (pos < 4) {
                Drawable iconDrawable = null;
                // Dock art is chosen by adapter identity: the internal adapter uses bundled
                // drawables, and the wallpaper adapter uses the tinted bitmaps from
                // loadPreviewData.
                if (this == internalPreviewAdapter) {
                    final int FAVORITE_APPS_PHONE = 0;
                    final int FAVORITE_APPS_SMS = 1;
                    final int FAVORITE_APPS_CAMERA = 2;
                    final int FAVORITE_APPS_BROWSER = 3;

                    int iconId = R.drawable.n_theme_phone;
                    // Position 0 keeps the phone drawable; positions 1, 2 and 3 map to SMS, camera
                    // and browser.
                    if (pos != FAVORITE_APPS_PHONE) {
                        if (pos == FAVORITE_APPS_SMS) {
                            iconId = R.drawable.n_theme_sms;
                        } else if (pos == FAVORITE_APPS_CAMERA) {
                            iconId = R.drawable.theme_camera;
                        } else if (pos == FAVORITE_APPS_BROWSER) {
                            iconId = R.drawable.theme_browser;
                        }

                    }

                    iconDrawable = getResources().getDrawable(iconId);
                    icon.applyCompoundDrawables(iconDrawable);
                } else {
                    // Until loadPreviewData has added the tinted drawables, no drawable is applied
                    // to that slot.
                    if (wallpaperPreviewDockDrawables.size() > pos) {
                        iconDrawable = wallpaperPreviewDockDrawables.get(pos);
                        icon.applyCompoundDrawables(iconDrawable);
                    }
                }
            } else {
                icon.applyFromApplicationInfo((AppInfo) infos.get(pos - 4));
            }
            icon.updateIconScale(0.6f);

        }

        @Override
        public int getItemCount() {
            // Always at least 4, so the dock row shows even before setupInfos delivers any apps;
            // with 7 favorites the count is 11.
            return infos.size() + 4;
        }

        /**
         * Replaces the previous list instead of appending, so a repeated load does not duplicate
         * icons, then rebinds every slot.
         */
        public void setupInfos(List<AppInfo> apps) {
            infos.clear();
            infos.addAll(apps);
            notifyDataSetChanged();
        }
    }
}
