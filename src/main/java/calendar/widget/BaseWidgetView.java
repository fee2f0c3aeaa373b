package calendar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.widget.FrameLayout;

import com.jallevia.launcher.Launcher;
import com.jallevia.launcher.LauncherKKWidgetHostView;

/**
 * Base of the launcher's card widgets: a rounded card (the container) inside the cell, which the
 * widget fills in initView().
 */
public abstract class BaseWidgetView extends LauncherKKWidgetHostView {
    protected final Launcher launcher;
    /** The same Launcher, under the name the sidebar's cards use. */
    public final Launcher activity;
    protected WidgetContainer container;
    /** The same card, under the names the sidebar's cards use. */
    protected WidgetContainer contentView;
    protected WidgetContainer rootView;
    /** Shown on the card while it has nothing to show; cards that always have content hide it. */
    protected View emptyView;
    /** The widget's spans on the workspace grid, once placed. */
    public int spanX;
    public int spanY;

    public BaseWidgetView(Context context) {
        super(context, null);
        // The context must be a Launcher, or the cast throws ClassCastException.
        launcher = (Launcher) context;
        activity = launcher;
        // Runs inside the constructor, before a subclass's field initialisers. Fields a subclass
        // initialises at declaration are assigned after this and overwrite anything initView set
        // in them.
        initView();
    }

    /** Makes the card; subclasses add their views to it (through any of the three hooks). */
    protected void initView() {
        // initView, initViews and setUpViews call down in turn. An override that skips super
        // leaves container null.
        initViews();
    }

    protected void initViews() {
        setUpViews();
    }

    protected void setUpViews() {
        container = new WidgetContainer(getContext());
        contentView = container;
        rootView = container;
        emptyView = new View(getContext());
        container.addView(emptyView);
        // Starts at zero size; onMeasure sets the real size on every pass.
        addView(container, new LayoutParams(0, 0));
    }

    /** The card fills the cell less a margin; its size is kept in pixels in its LayoutParams. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 8 dp, e.g. 16 px at density 2, so a 400 px cell gives a 368 px card at offset 16.
        int margin = Math.round(8 * getResources().getDisplayMetrics().density);
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        // Math.max keeps the size non-negative when the cell is smaller than both margins.
        lp.width = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - 2 * margin);
        // In a list (the sidebar) the card takes the height of its content.
        lp.height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? LayoutParams.WRAP_CONTENT
                : Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - 2 * margin);
        lp.leftMargin = lp.topMargin = margin;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Reloads what the widget shows: by default, today's part of it. */
    public void refresh() {
        refreshToday();
    }

    /** Reloads what the widget shows for today. */
    public void refreshToday() {
    }

    /** The widget's name; none for a card that only holds others. */
    public String getTitle() {
        // Empty rather than null, so callers can show it directly.
        return "";
    }

    /** A rounded card filled with a top-to-bottom gradient of its primary and secondary colours. */
    public static class WidgetContainer extends FrameLayout {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mBounds = new RectF();
        private int mPrimaryColor = 0xFFFFFFFF;
        private int mSecondaryColor = 0xFFFFFFFF;

        public WidgetContainer(Context context) {
            super(context);
            // FrameLayout skips onDraw by default; without this the card has no background.
            setWillNotDraw(false);
        }

        public void setPrimaryColor(int color) {
            mPrimaryColor = color;
            invalidate();
        }

        public void setSecondaryColor(int color) {
            mSecondaryColor = color;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            mBounds.set(0, 0, getWidth(), getHeight());
            // Built on every draw so colour and height changes show on the next frame.
            mPaint.setShader(new LinearGradient(0, 0, 0, getHeight(), mPrimaryColor, mSecondaryColor, Shader.TileMode.CLAMP));
            float radius = 16 * getResources().getDisplayMetrics().density;
            canvas.drawRoundRect(mBounds, radius, radius, mPaint);
        }
    }
}
