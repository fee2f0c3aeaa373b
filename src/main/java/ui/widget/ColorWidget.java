package ui.widget;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.view.LayoutInflater;

import com.jallevia.launcher.DigitalClock;
import com.model.x.launcher.R;

import app.weather.background.WallpaperColorsHelper;
import calendar.widget.BaseWidgetView;
import helper.FeatureFlags;

/**
 * The sidebar's colour clock: the time and the date on a card in the wallpaper's colours.
 */
public class ColorWidget extends BaseWidgetView {
    /** The card's height as a page of the flip card; 0 until the flip card measures it. */
    public int pageHeight;
    private DigitalClock mTime;

    public ColorWidget(Context context) {
        super(context);
        // The colours are set once here. Call update again when the wallpaper changes.
        update();
    }

    @Override
    protected void initView() {
        super.initView();
        LayoutInflater.from(getContext()).inflate(R.layout.color_widget, container, true);
        mTime = container.findViewById(R.id.digital_time);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Once the flip card sets pageHeight, the card takes exactly that height, whatever its
        // parent offers.
        if (pageHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(pageHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Takes the wallpaper's main colours for the card; blue where the wallpaper tells none. */
    public void update() {
        // Fallbacks for when wallpaper colours are unsupported or none are given.
        int primary = 0xFF3949AB;
        int secondary = 0xFF1E88E5;
        if (FeatureFlags.supportsWallpaperColors) {
            WallpaperColors colors = WallpaperColorsHelper.getColors(WallpaperManager.getInstance(getContext()));
            if (colors != null) {
                // OR-ing 0xFF000000 forces full opacity. For example, 0x80112233 becomes
                // 0xFF112233.
                primary = colors.getPrimaryColor().toArgb() | 0xFF000000;
                // Without a secondary colour, both colours use the primary.
                secondary = colors.getSecondaryColor() != null ? colors.getSecondaryColor().toArgb() | 0xFF000000 : primary;
            }
        }
        container.setPrimaryColor(primary);
        container.setSecondaryColor(secondary);
    }

    @Override
    public void refresh() {
        // Updates only the clock text. The card's colours change only through update.
        mTime.onTimeChange();
    }

    @Override
    public String getTitle() {
        return getContext().getString(R.string.os_clock);
    }
}
