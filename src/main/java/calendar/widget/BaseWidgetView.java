package calendar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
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
    /** The widget's spans on the workspace grid, once placed. */
    public int spanX;
    public int spanY;

    public BaseWidgetView(Context context) {
        super(context, null);
        launcher = (Launcher) context;
        activity = launcher;
        initView();
    }

    /** Makes the card; subclasses add their views to it. */
    protected void initView() {
        container = new WidgetContainer(getContext());
        addView(container, new LayoutParams(0, 0));
    }

    /** The card fills the cell less a margin; its size is kept in pixels in its LayoutParams. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int margin = Math.round(8 * getResources().getDisplayMetrics().density);
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        lp.width = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - 2 * margin);
        lp.height = Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - 2 * margin);
        lp.leftMargin = lp.topMargin = margin;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Reloads what the widget shows. */
    public abstract void refresh();

    /** The widget's name. */
    public abstract String getTitle();

    /** A rounded card filled with a top-to-bottom gradient of its primary and secondary colours. */
    public static class WidgetContainer extends FrameLayout {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mBounds = new RectF();
        private int mPrimaryColor = 0xFFFFFFFF;
        private int mSecondaryColor = 0xFFFFFFFF;

        public WidgetContainer(Context context) {
            super(context);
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
            mPaint.setShader(new LinearGradient(0, 0, 0, getHeight(), mPrimaryColor, mSecondaryColor, Shader.TileMode.CLAMP));
            float radius = 16 * getResources().getDisplayMetrics().density;
            canvas.drawRoundRect(mBounds, radius, radius, mPaint);
        }
    }
}
