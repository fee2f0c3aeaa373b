/*
 * Shows one theme passed in the starting intent, previews it, and lets the user like, apply or
 * uninstall it. onCreate reads the ThemeInfo and other extras, reconciles the stored like count
 * and sizes the preview from the screen width. It then adds the main preview item and fills it
 * through applyThemePreview, which also paints a blurred copy of the image behind the layout via
 * applyBlurredBackground. onGlobalLayout re-sizes that item once layoutReady is true. onClick
 * routes the close, apply and delete buttons; applying a downloaded theme sends an in-app
 * broadcast and hands any wallpaper file it finds to a background task.
 */
package com.welrovan.theme.store;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.model.x.launcher.R;

import java.util.ArrayList;
import java.util.HashMap;

import screen.ScreenConfig;
import graphics.LoadingPlaceholder;
import app.weather.background.BlurUtils;
import util.DeviceUtils;
import store.StorePathConfig;
import util.ThemePreviewLoader;
import task.AsyncTaskRunner;
import target.PreviewImageTarget;
import theme.ThemeUtils;
import model.ThemeInfo;

public class ThemeApplyActivity extends AppCompatActivity
        implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Drawable names tried in this order when the theme package has no "theme_preview1" string
     * naming its preview; the first name that resolves wins.
     */
    public static final String[] PREVIEW_NAMES = {
            "theme_preview1", "theme_preview", "preview", "preview1", "themepreview"
    };

    /**
     * When true, applyWallpaperFromPackage finds the wallpaper but does not set it and returns
     * false.
     */
    boolean skipWallpaper = false;

    private TextView titleText;
    private LinearLayout picContainer;

    private TextView themeNameText;

    private Button downloadButton;
    private View finishIcon;
    private RelativeLayout downloadRoot;
    private FrameLayout contentFrame;
    private LinearLayout likeLayout;
    int likeCount;
    boolean liked;

    ImageView loveIcon;
    TextView likeCountText;

    ThemeInfo themeInfo;

    /**
     * Keyed by theme package, each value a one-slot array holding that package's preview, or its
     * icon bitmap after the icon fallback; an entry with a null slot is retried on the next
     * applyThemePreview call.
     */
    private HashMap<String, Bitmap[]> bitmapCache;

    /**
     * Packages whose cached bitmap is the app icon rather than a real preview, so
     * applyThemePreview shows it centered on a plain colored background instead of stretched.
     */
    private ArrayList<String> appliedPackages;
    /**
     * Up to three extra preview URLs taken from previewList entries 1 to 3; slots with no usable
     * entry stay null.
     */
    private String[] previewUrls;
    /**
     * Width left for the preview after the fixed margins, and 52% of it as the preview width; both
     * are recomputed on every layout pass.
     */
    private int availableWidth;
    private int previewWidth;
    private android.content.pm.PackageManager packageManager;
    private int position;
    private ProgressDialog progressDialog;
    private View previewItemView;
    private ImageView previewImage;
    private int iconBgColor;
    private ImageView deleteIcon;
    /**
     * Gates onGlobalLayout so it does nothing until this flag has been set true.
     */
    boolean layoutReady = false;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // ScreenConfig must be initialised before the preview sizes below read screenWidth; a
        // width of 0 means it has not been set yet.
        if (ScreenConfig.screenWidth == 0) {
            ScreenConfig.init(getApplicationContext());
        }

        StorePathConfig.ensureDirectories();
        super.onCreate(savedInstanceState);

        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.theme_apply_activity);
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        titleText = findViewById(R.id.wallpaper_each_category_title_text);
        picContainer = findViewById(R.id.theme_pic_container);
        themeNameText = findViewById(R.id.theme_name);
        loveIcon = findViewById(R.id.ic_love);
        likeCountText = findViewById(R.id.theme_like_num);
        downloadButton = findViewById(R.id.theme_download_button);
        finishIcon = findViewById(R.id.finish_icon);
        likeLayout = findViewById(R.id.theme_like);
        downloadRoot = findViewById(R.id.download_root);
        deleteIcon = findViewById(R.id.delete);

        bitmapCache = new HashMap<>();
        appliedPackages = new ArrayList<>();

        packageManager = getPackageManager();

        Intent intent = getIntent();
        themeInfo = (ThemeInfo) intent.getSerializableExtra("theme_data");
        position = intent.getIntExtra("position", 0);
        // The color is used for the plain background behind icons and non-preview bitmaps; the
        // literal is the default when the caller sends none.
        iconBgColor = intent.getIntExtra("theme_icon_bg_color", 0xff74cdff);

        titleText.setText(themeInfo.name);
        themeNameText.setText(themeInfo.name);

        previewUrls = new String[3];
        String ownPkg = getPackageName();
        String pkg = themeInfo.packageName;
        // A theme that is this app's own package cannot be uninstalled, so its delete icon is
        // hidden; onClick also refuses it.
        if (!TextUtils.equals(ownPkg, pkg)) {
            deleteIcon.setVisibility(View.VISIBLE);
        } else {
            deleteIcon.setVisibility(View.INVISIBLE);
        }

        // Skips previewList entry 0 and copies entries 1 to 3 into slots 0 to 2. For example, a
        // list of size 3 fills slots 0 and 1 and leaves slot 2 null; an empty or single-item list
        // fills nothing.
        for (int i = 0; i < 3 && i < themeInfo.previewList.size() - 1; i++) {
            String previewUrl = (String) themeInfo.previewList.get(i + 1);
            if (!TextUtils.isEmpty(previewUrl)) {
                previewUrls[i] = (String) themeInfo.previewList.get(i + 1);
            }
        }

        int likeCountCloud;
        // Themes with a nameKey keep their likes under the theme name; the others keep them under
        // the package name, with the theme's own count passed in alongside the key.
        if (themeInfo.nameKey != null) {
            String name = themeInfo.name;
            int nameLikes = themeInfo.nameLikes;
            likeCountCloud = ThemeUtils.getLikeCount(this, nameLikes, name);
            likeCount = likeCountCloud;
            liked = ThemeUtils.isLiked(this, themeInfo.name);
        } else {
            String pkg1 = themeInfo.packageName;
            int packageLikes = themeInfo.packageLikes;
            likeCountCloud = ThemeUtils.getLikeCount(this, packageLikes, pkg1);
            likeCount = likeCountCloud;
            liked = ThemeUtils.isLiked(this, themeInfo.packageName);
        }

        // A stored count that drifted from the theme's own count is reset to it
        if (themeInfo.nameKey != null) {
            // The stored count may be at most one above the theme's count, which leaves room for
            // this user's own like. With nameLikes 10, a stored 11 is kept, while a stored 12 or 9
            // is reset to 10 and saved back.
            int diff = likeCount - themeInfo.nameLikes;
            if (diff > 1 || diff < 0) {
                likeCount = themeInfo.nameLikes;
                String name = themeInfo.name;
                ThemeUtils.saveLikeCount(this, likeCount, name);
            }
        } else {
            int diff = likeCount - themeInfo.packageLikes;
            if (diff > 1 || diff < 0) {
                likeCount = themeInfo.packageLikes;
                String name = themeInfo.packageName;
                ThemeUtils.saveLikeCount(this, likeCount, name);
            }
        }

        likeCountText.setText("" + likeCount);
        // A negative packageLikes on a package-keyed theme hides the count; name-keyed themes
        // always show it.
        if (themeInfo.nameKey != null || themeInfo.packageLikes >= 0) {
            likeCountText.setVisibility(View.VISIBLE);
        } else {
            likeCountText.setVisibility(View.GONE);
        }

        int iconRes;
        boolean isLiked;
        // The liked state is copied into themeInfo as well, so the object that later travels in
        // the apply broadcast carries it.
        themeInfo.liked = isLiked = liked;
        iconRes = isLiked ? R.drawable.ic_love_selected : R.drawable.ic_love;
        loveIcon.setImageResource(iconRes);

        likeLayout.setOnClickListener(new DetailLikeClickListener(this));

        int navBarWidth;
        int navBarHeight;
        // With a navigation bar, a further 48 dp comes off the width and the bar's own height is
        // subtracted; without one, 48 dp is subtracted instead. For example, on a 1080 px screen
        // without a bar, with dpToPx giving 222 and 144, availableWidth is 1080 - 222 - 144 = 714
        // and previewWidth is (int) (0.52 * 714) = 371.
        if (DeviceUtils.hasNavigationBar(getWindowManager())) {
            navBarWidth = ScreenConfig.screenWidth
                    - DeviceUtils.dpToPx(this, 74.0f)
                    - DeviceUtils.dpToPx(this, 48.0f);
            navBarHeight = DeviceUtils.navigationBarHeight(getResources());
        } else {
            navBarWidth = ScreenConfig.screenWidth
                    - DeviceUtils.dpToPx(this, 74.0f);
            navBarHeight = DeviceUtils.dpToPx(this, 48.0f);
        }
        availableWidth = navBarWidth - navBarHeight;
        previewWidth = (int) (0.52 * availableWidth);

        // The preview item must be added before applyThemePreview, because that method draws into
        // previewImage. Any failure is only logged, leaving the screen without a preview.
        try {
            addPreviewItem();
            applyThemePreview();
        } catch (Exception e) {
            e.printStackTrace();
        }

        finishIcon.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);

        contentFrame = findViewById(android.R.id.content);
        // The runnable posted here runs after the first layout; until layoutReady becomes true the
        // global-layout listener below returns at once.
        contentFrame.post(new LayoutReadyRunnable(this));

        ViewTreeObserver observer = contentFrame.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(this);
        MobclickThemeReceiver.onEvent(this.getApplicationContext(),
                "theme_click_theme_to_detail");
    }

    @Override
    public final void onGlobalLayout() {
        // Returns early until the content frame has been laid out and the preview view exists.
        if (!layoutReady) {
            return;
        }
        if (previewImage == null) {
            return;
        }

        // Repeats the width calculation from onCreate, so a change in screen width or navigation
        // bar is picked up on each layout pass.
        int navBarWidth;
        int navBarHeight;
        if (DeviceUtils.hasNavigationBar(getWindowManager())) {
            navBarWidth = ScreenConfig.screenWidth
                    - DeviceUtils.dpToPx(this, 74.0f)
                    - DeviceUtils.dpToPx(this, 48.0f);
            navBarHeight = DeviceUtils.navigationBarHeight(getResources());
        } else {
            navBarWidth = ScreenConfig.screenWidth
                    - DeviceUtils.dpToPx(this, 74.0f);
            navBarHeight = DeviceUtils.dpToPx(this, 48.0f);
        }

        int width = navBarWidth - navBarHeight;
        availableWidth = width;
        previewWidth = (int) (0.52 * width);

        android.widget.RelativeLayout.LayoutParams params =
                (android.widget.RelativeLayout.LayoutParams) previewImage.getLayoutParams();
        int oldWidth = params.width, oldHeight = params.height;
        // Width adds 14 dp to previewWidth, and height is a 16:9 portrait height plus 40 dp. With
        // previewWidth 371 and 3 px per dp, that gives 371 + 42 = 413 by (int) (1.7778 * 371) +
        // 120 = 659 + 120 = 779.
        params.width = previewWidth + DeviceUtils.dpToPx(this, 14.0f);
        params.height = (int) (1.7778 * previewWidth)
                + DeviceUtils.dpToPx(this, 40.0f);
        // Setting unchanged params would ask for another layout, and so another pass, forever.
        if (params.width != oldWidth || params.height != oldHeight) previewImage.setLayoutParams(params);
    }

    /**
     * Toasts only when an apply dialog has been created. The field is not cleared, so a later call
     * dismisses the same dialog and toasts again.
     */
    final void dismissApplyDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            Toast.makeText(this, "Theme applied, go back to desktop to use", 0).show();
        }
    }

    /**
     * Inflates the main preview item, sizes its image with the same formula as onGlobalLayout, and
     * appends it to the container; applyThemePreview relies on previewImage being set here.
     */
    private void addPreviewItem() {
        previewItemView = View.inflate(this, R.layout.theme_download_theme_pic_item, null);
        previewImage = previewItemView.findViewById(R.id.theme_pic);
        android.widget.RelativeLayout.LayoutParams params =
                (android.widget.RelativeLayout.LayoutParams) previewImage.getLayoutParams();
        params.width = previewWidth + DeviceUtils.dpToPx(this, 14.0f);
        params.height = (int) (1.7778 * previewWidth)
                + DeviceUtils.dpToPx(this, 40.0f);
        previewImage.setLayoutParams(params);
        picContainer.addView(previewItemView);
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        // The listener is removed only on API 16 and above, where removeOnGlobalLayoutListener
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            contentFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    private void applyThemePreview() {
        // Themes not yet downloaded are drawn from the installed package's resources, falling back
        // to its icon; downloaded themes are loaded through Glide from a URL, a bundled drawable
        // or the extra preview URLs.
        if (!themeInfo.downloaded) {
            String pkg = themeInfo.packageName;
            Bitmap[] bitmaps = bitmapCache.get(pkg);
            Context packageContext = null;
            if (bitmaps == null) {
                try {
                    packageContext = createPackageContext(pkg, Context.CONTEXT_IGNORE_SECURITY);
                } catch (PackageManager.NameNotFoundException e) {
                    // Fall back to this app's own resources
                    packageContext = this;
                }
                // The slot array is cached before loading, so a failed load leaves a null slot
                // that the next call fills again.
                if (packageContext != null) {
                    bitmaps = new Bitmap[1];
                    bitmapCache.put(pkg, bitmaps);
                }
            }

            Bitmap previewBitmap = null;
            if (bitmaps != null) {
                if (bitmaps[0] == null) {
                    Resources res = packageContext.getResources();
                    Resources ctxRes = packageContext.getResources();
                    // A "theme_preview1" string in the theme package may name the preview
                    // drawable. When it is absent or names nothing, the fixed PREVIEW_NAMES are
                    // probed, and resId stays 0 if none exists.
                    int strResId = ctxRes.getIdentifier("theme_preview1", "string",
                            packageContext.getPackageName());
                    int resId = 0;
                    if (strResId > 0) {
                        resId = ctxRes.getIdentifier(ctxRes.getString(strResId), "drawable",
                                packageContext.getPackageName());
                    }
                    if (resId == 0) {
                        int i = 0;
                        while (i < 5) {
                            resId = ctxRes.getIdentifier(PREVIEW_NAMES[i], "drawable",
                                    packageContext.getPackageName());
                            if (resId > 0) {
                                break;
                            }
                            i++;
                        }
                    }
                    bitmaps[0] = ThemePreviewLoader.load(res, resId, previewWidth, availableWidth);
                }
                previewBitmap = bitmaps[0];
            }
            previewImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // A real preview fills the view and also provides the blurred background. A cached
            // icon from an earlier fallback is centered instead, over a 200 x 800 bitmap filled
            // with iconBgColor.
            if (previewBitmap != null) {
                if (!appliedPackages.contains(themeInfo.packageName)) {
                    previewImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    previewImage.setImageBitmap(previewBitmap);
                    applyBlurredBackground(previewBitmap);
                } else {
                    previewImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    previewImage.setImageBitmap(previewBitmap);
                    // Plain background in the icon color
                    int color = iconBgColor;
                    Bitmap placeholder = Bitmap.createBitmap(200, 800, Bitmap.Config.ARGB_8888);
                    placeholder.eraseColor(color);
                    applyBlurredBackground(placeholder);
                }
            } else {
                // No bitmap could be loaded, so the installed app's icon is shown centered over a
                // plain colored background; a missing package or icon shows the loading
                // placeholder.
                android.content.pm.PackageManager pm = packageManager;
                if (pm == null) {
                    previewImage.setImageDrawable(new LoadingPlaceholder(this));
                    return;
                }
                try {
                    android.content.pm.PackageInfo pkgInfo =
                            pm.getPackageInfo(themeInfo.packageName, 0);
                    android.content.pm.ApplicationInfo appInfo = pkgInfo.applicationInfo;
                    if (appInfo != null) {
                        Drawable icon = appInfo.loadIcon(packageManager);
                        if (icon != null) {
                            previewImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            int color = iconBgColor;
                            Bitmap placeholder = Bitmap.createBitmap(200, 800, Bitmap.Config.ARGB_8888);
                            placeholder.eraseColor(color);
                            applyBlurredBackground(placeholder);
                            previewImage.setImageDrawable(icon);
                            // Only bitmap icons are cached. Marking the package in appliedPackages
                            // makes later calls draw the cached icon centered, not stretched as a
                            // preview.
                            if (icon instanceof BitmapDrawable) {
                                Bitmap iconBitmap = ((BitmapDrawable) icon).getBitmap();
                                bitmapCache.put(themeInfo.packageName, new Bitmap[]{iconBitmap});
                                appliedPackages.add(themeInfo.packageName);
                            }
                        } else {
                            previewImage.setImageDrawable(new LoadingPlaceholder(this));
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    previewImage.setImageDrawable(new LoadingPlaceholder(this));
                }
            }
        } else {
            String previewUrl = themeInfo.previewUrl;
            Priority priority = Priority.HIGH;
            // A single preview URL takes priority; its bitmap is shown and blurred into the
            // background when Glide delivers it, and nothing else is added.
            if (previewUrl != null) {
                RequestBuilder request =
                        (RequestBuilder) ((RequestBuilder) Glide.with(this)
                                .load(themeInfo.previewUrl)
                                .placeholder(new LoadingPlaceholder(this)))
                                .priority(priority);
                request.into(new PreviewImageTarget(previewImage) {
                    @Override
                    protected final void onBitmapReady(@androidx.annotation.Nullable Bitmap bitmap) {
                        previewImage.setImageBitmap(bitmap);
                        applyBlurredBackground(bitmap);
                    }
                }.toTarget());
                return;
            }

            String pkg = themeInfo.packageName;
            if (TextUtils.equals("com.oro.launcher.Native", pkg)
                    || TextUtils.equals("com.oro.launcher.color_theme", themeInfo.packageName)) {
                try {
                    previewImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    String pkg2 = themeInfo.packageName;
                    int opt = -1;
                    // opt is 0 only when pkg2 both has that hash code and equals the first of the
                    // two names. The other name gets res -1 and loads nothing, returning with only
                    // the FIT_XY scale type set.
                    if (pkg2.hashCode() != -1502122154
                            || !pkg2.equals("com.oro.launcher.Native")) {
                        opt = -1;
                    } else {
                        opt = 0;
                    }
                    int res = 0;
                    if (opt != 0) {
                        res = -1;
                    } else {
                        res = getResources().getIdentifier("theme_preview_native",
                                "drawable", getPackageName());
                    }
                    if (res != -1) {
                        RequestBuilder request =
                                (RequestBuilder) ((RequestBuilder) Glide.with(this)
                                        .load(res)
                                        .placeholder(new LoadingPlaceholder(this)))
                                        .priority(priority);
                        request.into(new PreviewImageTarget(previewImage) {
                            @Override
                            protected final void onBitmapReady(@androidx.annotation.Nullable Bitmap bitmap) {
                                previewImage.setImageBitmap(bitmap);
                                applyBlurredBackground(bitmap);
                            }

                            @Override
                            public final void onLoadFailed(@androidx.annotation.Nullable Drawable drawable) {
                                previewImage.setImageDrawable(
                                        new LoadingPlaceholder(getApplicationContext()));
                            }
                        }.toTarget());
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }

            // Fallback for any other downloaded theme: one extra item per previewUrls slot, each
            // sized like the main preview and loaded straight into its ImageView. A slot that
            // fails is logged and skipped, and the others are still added.
            for (int i = 0; i < previewUrls.length; i++) {
                String url = previewUrls[i];
                try {
                    View itemView = View.inflate(this,
                            R.layout.theme_download_theme_pic_item, null);
                    ImageView imageView = itemView.findViewById(R.id.theme_pic);
                    // RelativeLayout params, as for the main preview; the cast matches this item
                    // layout's root.
                    android.widget.RelativeLayout.LayoutParams params =
                            (android.widget.RelativeLayout.LayoutParams) imageView.getLayoutParams();
                    params.width = previewWidth + DeviceUtils.dpToPx(this, 14.0f);
                    params.height = (int) (1.7778 * previewWidth)
                            + DeviceUtils.dpToPx(this, 40.0f);
                    imageView.setLayoutParams(params);
                    RequestBuilder req =
                            (RequestBuilder) Glide.with(this)
                                    .load(url)
                                    .placeholder(new LoadingPlaceholder(getApplicationContext()));
                    req.into(imageView);
                    picContainer.addView(itemView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Draws the source at 1/16 size, shifted by downloadRoot's offset, then blurs the result and
     * sets it as downloadRoot's background. For example, a 200 x 800 placeholder becomes a 12 x 50
     * bitmap. A source under 16 px on either side gives a zero dimension, which
     * Bitmap.createBitmap rejects.
     */
    private void applyBlurredBackground(Bitmap source) {
        View bgView = downloadRoot;
        Bitmap scaled = Bitmap.createBitmap(
                (int) (source.getWidth() / 16.0f),
                (int) (source.getHeight() / 16.0f),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaled);
        // The translation happens before the 0.0625 scale, so it is given in output pixels; this
        // is why the view offset is divided by 16.
        canvas.translate(-bgView.getLeft() / 16.0f, -bgView.getTop() / 16.0f);
        canvas.scale(0.0625f, 0.0625f);
        Paint paint = new Paint();
        // Bitmap filtering smooths the downscale.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(source, 0.0f, 0.0f, paint);
        Bitmap blurred = BlurUtils.blur(scaled, 2);
        // setBackground exists only from API 16; older versions use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            bgView.setBackground(new BitmapDrawable(blurred));
        } else {
            bgView.setBackgroundDrawable(new BitmapDrawable(blurred));
        }
    }

    /**
     * Sets the wallpaper from the drawable named by the theme package's "theme_wallpaper" string.
     * Returns true only if both resources resolve and skipWallpaper is false; any exception,
     * including a missing package, yields false.
     */
    protected final boolean applyWallpaperFromPackage(String packageName) {
        boolean success = false;
        try {
            Context themeContext = createPackageContext(packageName,
                    Context.CONTEXT_IGNORE_SECURITY);
            Resources themeRes = themeContext.getResources();
            int strResId = themeRes.getIdentifier("theme_wallpaper", "string", packageName);
            if (strResId > 0) {
                int drawableResId = themeRes.getIdentifier(themeRes.getString(strResId),
                        "drawable", packageName);
                if (drawableResId > 0 && !skipWallpaper) {
                    DeviceUtils.setWallpaperFromResource(this, themeRes, drawableResId);
                    success = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.finish_icon) {
            finish();
            return;
        }
        if (id == R.id.theme_download_button) {
            int pos = position;
            // An applied theme only repeats the toast, and nothing is applied again.
            if (themeInfo.applied) {
                Toast.makeText(this, "Theme applied, go back to desktop to use", 0).show();
                return;
            }
            // Returns without applying whenever openPrimeStoreIfLocked returns true for this
            // theme's isPrime flag.
            if (com.jallevia.launcher.util.AppUtil.openPrimeStoreIfLocked(this, themeInfo.isPrime)) {
                return;
            }

            MobclickThemeReceiver.onEvent(this, "theme_mine_click_apply_theme");

            // The dialog stays up until dismissApplyDialog runs, either directly below or after
            // the wallpaper work.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.applying_theme));
            progressDialog.show();

            if (themeInfo.downloaded) {
                ThemeUtils.applyThemePackage(this, themeInfo.packageName);
                ThemeUtils.setCurrentThemeName(this, themeInfo.name);
                themeInfo.applied = true;
                String name = themeInfo.name;
                // The action string is built from this app's package, and setPackage limits
                // delivery to this app; position lets the receiver locate the theme in its list.
                Intent broadcast = new Intent(getPackageName() + ".ACTION_APPLY_THEME");
                broadcast.putExtra("EXTRA_THEME_FILE_NAME", name);
                broadcast.putExtra("EXTRA_THEME_PKG", themeInfo.packageName);
                broadcast.putExtra("EXTRA_THEME_NAME", themeInfo.name);
                broadcast.putExtra("theme_data", themeInfo);
                broadcast.putExtra("position", pos);
                broadcast.setPackage(getPackageName());
                sendBroadcast(broadcast);

                // The wallpaper is looked for first under THEME_DIR and then under the hidden
                // folder on external storage, both keyed by the trimmed theme name. When neither
                // file exists, or the external path throws, the dialog is dismissed at once.
                String dirName = themeInfo.name.trim();
                String wallpaperPath = StorePathConfig.THEME_DIR + dirName + "/wallpaper.jpg";
                if (com.taboola.android.utils.NetworkHelper.exists(wallpaperPath)) {
                    AsyncTaskRunner.execute(
                            new ThemeWallpaperApplyTask(this, wallpaperPath),
                            new WallpaperSetDoneCallback(this));
                } else {
                    try {
                        String externalPath = Environment.getExternalStorageDirectory()
                                + "/.ThemePlay/" + dirName + "/wallpaper.jpg";
                        if (com.taboola.android.utils.NetworkHelper.exists(externalPath)) {
                            AsyncTaskRunner.execute(
                                    new ThemeWallpaperApplyTask(this, externalPath),
                                    new WallpaperSetDoneCallback(this));
                        } else {
                            dismissApplyDialog();
                        }
                    } catch (Exception e) {
                        dismissApplyDialog();
                    }
                }
            } else {
                // Themes that are not downloaded are applied by ApplyDelayedRunnable 100 ms later
                // on the window's handler; nothing here dismisses the dialog.
                getWindow().getDecorView().getHandler().postDelayed(
                        new ApplyDelayedRunnable(this, pos),
                        100L);
            }
            return;
        }
        if (id == R.id.delete) {
            String pkg = themeInfo.packageName;
            String name = themeInfo.name;
            String ownPkg = getPackageName();
            // Matches the hidden delete icon: this app's own package is never sent for uninstall.
            if (TextUtils.equals(ownPkg, pkg)) {
                return;
            }
            // The uninstall request goes out as an in-app broadcast carrying position, package and
            // name, and this screen closes right after without waiting for a result.
            Intent intent = new Intent("uninstall_theme");
            intent.putExtra("uninstall_position", position);
            intent.putExtra("uninstall_pkg", pkg);
            intent.putExtra("uninstall_name", name);
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
            finish();
        }
    }
}
